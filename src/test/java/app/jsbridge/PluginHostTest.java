/*
 * Runs real plugin scripts inside a PluginHost. Load, setup and call tasks go through
 * runOnExecutor, which returns a JSON string with ok plus either data or error. Two script styles
 * are covered: a module.exports object whose methods are called through the "__xyCallMusicFree"
 * entry, and a script using the lx event API, set up with PluginSetupTask and asked for a URL
 * through "__xyLxRequest". An error inside a called method comes back as ok false, while a
 * timeout, a failed setup and an invalidated host each throw PluginException.
 */
package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.plugin.PluginException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import app.plugin.PluginSourceDetector;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import server.RemoteHostStandIn;
import top.wangchenyan.common.CommonApp;

/** Plugin scripts loaded and called through PluginHost the way PluginEngine does (job 32). */
@RunWith(RobolectricTestRunner.class)
public class PluginHostTest {
    /**
     * In this module, search resolves after a 20 ms setTimeout and echoes its three arguments into
     * a title, getLyric throws, and hang returns a promise that never settles.
     */
    private static final String MUSIC_FREE = "module.exports = {\n"
            + "  platform: 'Demo', version: '1.2',\n"
            + "  search: async function (query, page, type) {\n"
            + "    await new Promise(function (r) { setTimeout(r, 20); });\n"
            + "    return { isEnd: true, data: [{ id: '1', title: query + '-' + page + '-' + type }] };\n"
            + "  },\n"
            + "  getLyric: function () { throw new Error('no lyric here'); },\n"
            + "  hang: function () { return new Promise(function () {}); }\n"
            + "};\n";

    private PluginHost host;

    @Before
    public void setUp() {
        CommonApp.init(RuntimeEnvironment.getApplication(), builder -> Unit.INSTANCE);
        host = new PluginHost("demo");
    }

    @After
    public void tearDown() {
        host.executor.shutdownNow();
    }

    private JSONObject load(String script) throws Exception {
        // Loads a script with an empty JSON object as the last argument and parses the returned
        // string.
        return new JSONObject((String) host.runOnExecutor(new PluginLoadTask(host, script, "{}")));
    }

    /**
     * Calls a module method by name, with its arguments as a JSON array string; timeoutMs bounds
     * how long the call may wait for the result.
     */
    private JSONObject call(String method, String argsJson, long timeoutMs) throws Exception {
        return new JSONObject((String) host.runOnExecutor(
                new PluginCallTask(host, timeoutMs, "__xyCallMusicFree", method, argsJson)));
    }

    @Test
    public void musicFreePluginLoadsAndAnswersASearch() throws Exception {
        JSONObject loaded = load(MUSIC_FREE);
        assertTrue(loaded.toString(), loaded.getBoolean("ok"));
        assertEquals("Demo", loaded.getJSONObject("data").getString("platform"));
        // _availableMethods lists the function names the module exports.
        assertTrue(loaded.getJSONObject("data").getJSONArray("_availableMethods").toString().contains("\"search\""));

        // The arguments "晴天", 1 and "music" should produce the title "晴天-1-music", which shows the
        // async search was awaited and got its arguments in order.
        JSONObject result = call("search", "[\"晴天\",1,\"music\"]", 5000);
        assertTrue(result.toString(), result.getBoolean("ok"));
        assertEquals("晴天-1-music",
                result.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("title"));
    }

    @Test
    public void lxSourceSetsUpAndResolvesAMusicUrl() throws Exception {
        String script = "/**\n * @name LxDemo\n * @version 2.0\n */\n"
                + "lx.on(lx.EVENT_NAMES.request, function (req) {\n"
                + "  return Promise.resolve('https://cdn.example/' + req.source + '/' + req.info.musicInfo.songmid + '_' + req.info.type + '.mp3');\n"
                + "});\n"
                + "lx.send(lx.EVENT_NAMES.inited, { sources: { kw: { name: 'kw', type: 'music', actions: ['musicUrl'], qualitys: ['128k'] } } });\n";
        // PluginSourceDetector parses the @name and @version doc-comment tags, and the result
        // becomes the config passed to setup.
        String config = new JSONObject(PluginSourceDetector.parseHeaderTags(script)).toString();
        JSONObject setup = new JSONObject((String) host.runOnExecutor(new PluginSetupTask(host, config, script)));
        assertTrue(setup.toString(), setup.getBoolean("ok"));
        assertEquals("music", setup.getJSONObject("data").getJSONObject("sources").getJSONObject("kw").getString("type"));

        String request = "{\"source\":\"kw\",\"action\":\"musicUrl\",\"info\":{\"type\":\"128k\",\"musicInfo\":{\"songmid\":\"42\"}}}";
        JSONObject url = new JSONObject((String) host.runOnExecutor(
                new PluginCallTask(host, 5000, "__xyLxRequest", request, null)));
        assertTrue(url.toString(), url.getBoolean("ok"));
        assertEquals("https://cdn.example/kw/42_128k.mp3", url.getString("data"));
    }

    @Test
    public void pluginErrorsComeBackAsFailedResults() throws Exception {
        load(MUSIC_FREE);
        JSONObject thrown = call("getLyric", "[]", 5000);
        assertFalse(thrown.getBoolean("ok"));
        assertEquals("no lyric here", thrown.getString("error"));

        // getTopLists is not exported, so the error names the missing method.
        JSONObject missing = call("getTopLists", "[]", 5000);
        assertFalse(missing.getBoolean("ok"));
        assertTrue(missing.getString("error"), missing.getString("error").contains("getTopLists"));

        // A syntax error fails the load with ok false instead of throwing.
        JSONObject broken = load("module.exports = {;");
        assertFalse(broken.toString(), broken.getBoolean("ok"));
    }

    @Test
    public void aCallThatNeverSettlesTimesOut() throws Exception {
        load(MUSIC_FREE);
        // awaitResult measures the timeout on SystemClock, which only moves when the test moves it.
        AtomicBoolean done = new AtomicBoolean();
        // Advances the shadow clock by 500 ms for every 100 ms of real time, so the 2000 ms
        // timeout is reached after about four ticks.
        Thread clock = new Thread(() -> {
            while (!done.get()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(500));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        clock.start();
        try {
            call("hang", "[]", 2000);
            fail("expected a timeout");
        } catch (PluginException e) {
            assertEquals("插件响应超时，请稍后重试", e.getMessage());
        } finally {
            // Stops and joins the clock thread whatever the outcome, so it cannot keep moving time
            // during later tests.
            done.set(true);
            clock.join();
        }
        // The host stays usable after a timeout.
        assertTrue(call("search", "[\"a\",2,\"music\"]", 5000).getBoolean("ok"));
    }

    @Test
    public void scriptRequestsToLocalAddressesAreRefused() throws Exception {
        try (RemoteHostStandIn server = new RemoteHostStandIn()) {
            server.putFile("/search.json", "{\"data\":[]}");
            // The script fetches from the test server's base URL through axios. The bridge refuses
            // that local address, so the search fails with that error.
            load("var axios = require('axios');\n"
                    + "module.exports = { platform: 'Net', search: function () {\n"
                    + "  return axios.get('" + server.baseUrl() + "/search.json').then(function (r) { return r.data; });\n"
                    + "} };\n");
            JSONObject result = call("search", "[\"a\",1,\"music\"]", 5000);
            assertFalse(result.toString(), result.getBoolean("ok"));
            assertTrue(result.getString("error"), result.getString("error").contains("不允许的请求地址"));
        }
    }

    @Test
    public void lxSetupFailureIsAPluginException() {
        try {
            // A setup script that throws becomes a PluginException carrying the script's own error
            // message.
            host.runOnExecutor(new PluginSetupTask(host, "{}", "throw new Error('bad source');"));
            fail("expected a failure");
        } catch (PluginException e) {
            assertEquals("bad source", e.getMessage());
        }
    }

    @Test
    public void invalidatedHostRefusesWork() {
        // Once invalidated is set, runOnExecutor refuses the task with a PluginException instead
        // of running it.
        host.invalidated.set(true);
        try {
            host.runOnExecutor(new PluginLoadTask(host, MUSIC_FREE, "{}"));
            fail("expected a refusal");
        } catch (PluginException e) {
            assertEquals("插件运行环境已失效，请重新加载", e.getMessage());
        }
    }
}
