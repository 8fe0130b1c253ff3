/*
 * Drives PluginEngine directly against scripts written into the plugin script directory: a
 * MusicFree-format script that answers search, play URL and lyric calls, an lx-format script that
 * answers only play URL requests, and the engine's per-id cache of script hosts. Each test writes
 * its script with install and then calls the engine's suspend methods through await, which blocks
 * until the result is ready. The host cache is static, so hosts obtained in one test are still
 * there in the next.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import app.jsbridge.PluginHost;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import top.wangchenyan.common.CommonApp;

/** Songs and play URLs from installed plugin scripts, as Discover, Search and playback ask for them (jobs 9, 14, 32). */
@RunWith(RobolectricTestRunner.class)
public class PluginEngineTest {
    private static final PluginEngine ENGINE = PluginEngine.INSTANCE;

    private static PluginSource install(String id, String format, String script) throws Exception {
        // CommonApp is set up with the Robolectric application before the repository is asked for
        // a script path.
        CommonApp.init(RuntimeEnvironment.getApplication(), builder -> Unit.INSTANCE);
        File file = PluginRepository.scriptFile(id);
        // The script directory may not exist yet in a fresh sandbox.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), script.getBytes(StandardCharsets.UTF_8));
        // The source lists "kw" as its only source tag, and searchMusic reports that tag as each
        // song's source, as the first test shows.
        return new PluginSource(id, id, format, "1", "", "", "", Collections.singletonList("kw"),
                Collections.emptyList(), true, 0L, Collections.emptyList());
    }

    private static <T> T await(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope,
            kotlin.coroutines.Continuation<? super T>, Object> block) throws Exception {
        // Each block passes its continuation c on to the engine's suspend method, so runBlocking
        // waits for that call on this thread.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void musicFreeSearchAndPlayUrl() throws Exception {
        PluginSource plugin = install("mf-engine", "musicfree", "module.exports = { platform: 'Demo',\n"
                + "  search: async function (q, page, type) { return { isEnd: true, data: [\n"
                + "    { id: 'a1', title: q, artist: '周杰伦', album: '叶惠美', duration: 269 }, { id: 'x' } ] }; },\n"
                + "  getMediaSource: async function (item, level) {\n"
                + "    return { url: 'https://cdn.example/' + item.id + '/' + level + '.mp3', headers: { Referer: 'https://ref.example', Empty: '' } }; }\n"
                + "};\n");

        List<PluginSong> songs = await((scope, c) -> ENGINE.searchMusic(plugin, "晴天", 1, "music", c));
        // The script returns two items, but the second one has only an id and does not come back
        // as a song.
        assertEquals(1, songs.size());
        PluginSong song = songs.get(0);
        // The name is the query itself, because the script echoes q as the title.
        assertEquals("晴天", song.name);
        assertEquals("周杰伦", song.singer);
        // The song's source is the plugin's "kw" tag, not the script's platform name.
        assertEquals("kw", song.source);

        PlayableUrl playable = await((scope, c) -> ENGINE.getMediaSourceForQuality(plugin, song, "exhigh", c));
        // The app quality "exhigh" reaches the script as the level "high", which the script writes
        // into the URL.
        assertEquals("https://cdn.example/a1/high.mp3", playable.url);
        // The script's Empty header has an empty value and does not reach the result.
        assertEquals(Map.of("Referer", "https://ref.example"), playable.headers);
    }

    @Test
    public void lxSourceGivesPlayUrlsButNoSearch() throws Exception {
        PluginSource plugin = install("lx-engine", "lx", "/**\n * @name LxEngine\n */\n"
                + "lx.on(lx.EVENT_NAMES.request, function (req) {\n"
                + "  return Promise.resolve('https://cdn.example/' + req.source + '/' + req.info.type + '.flac');\n"
                + "});\n"
                + "lx.send(lx.EVENT_NAMES.inited, { sources: { kw: { name: 'kw', type: 'music', actions: ['musicUrl'], qualitys: ['flac'] } } });\n");
        // A song built by hand, since lx scripts cannot search.
        PluginSong song = new PluginSong("晴天", "周杰伦", "", "", "7", "kw", "", "", "{\"id\":\"7\",\"source\":\"kw\"}");

        PlayableUrl playable = await((scope, c) -> ENGINE.getMediaSourceForQuality(plugin, song, "lossless", c));
        // "lossless" reaches the request handler as the type "flac", and the value its promise
        // resolves to is the play URL.
        assertEquals("https://cdn.example/kw/flac.flac", playable.url);
        try {
            // lx scripts answer no search, so the engine throws PluginException with a message
            // pointing the user to MusicFree-format plugins.
            await((scope, c) -> ENGINE.searchMusic(plugin, "晴天", 1, "music", c));
            fail("lx plugins have no search");
        } catch (PluginException e) {
            assertEquals("落雪插件只提供播放源，搜索请选用 MusicFree 格式插件", e.getMessage());
        }
    }

    @Test
    public void pluginLyricPrefersWordTimedTextAndKeepsTheTranslation() throws Exception {
        PluginSource plugin = install("mf-lyric", "musicfree", "module.exports = { platform: 'L',\n"
                + "  getLyric: async function (item) {\n"
                + "    return { rawLrc: '[00:01.00]plain', yrc: '[1000,500]' + item.id, tlyric: '[00:01.00]译文' }; }\n"
                + "};\n");
        PluginSong song = new PluginSong("晴天", "周杰伦", "", "", "s9", "kw", "", "", "{\"id\":\"s9\"}");

        PluginLyric lyric = await((scope, c) -> ENGINE.getLyric(plugin, song, c));
        // The word-timed yrc text is chosen over rawLrc when the script returns both.
        assertEquals("[1000,500]s9", lyric.lyric);
        assertEquals("[00:01.00]译文", lyric.translation);
        // The script returns no romanised text, so roman is empty rather than null.
        assertEquals("", lyric.roman);
    }

    @Test
    public void hostCacheKeepsSixAndSparesBusyHosts() {
        // Index 0 is left unused so each host's index matches the number in its id.
        PluginHost[] hosts = new PluginHost[7];
        for (int i = 1; i <= 6; i++) {
            hosts[i] = PluginEngine.obtainCache("cache-" + i);
        }
        // Marks host 1 as busy, the way a running engine call would.
        hosts[1].activeCalls.incrementAndGet();
        // A seventh id goes past the six hosts the cache keeps, so one host is evicted.
        PluginEngine.obtainCache("cache-7");

        // The busy host is passed over even though it was obtained first; host 2 is invalidated
        // and dropped instead, so asking for it again gives a new host.
        assertFalse(hosts[1].invalidated.get());
        assertSame(hosts[1], PluginEngine.obtainCache("cache-1"));
        assertTrue(hosts[2].invalidated.get());
        assertNotSame(hosts[2], PluginEngine.obtainCache("cache-2"));
        // Restores the counter, because the cache and its hosts outlive this test.
        hosts[1].activeCalls.decrementAndGet();
    }
}
