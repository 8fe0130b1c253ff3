/*
 * Tests CookieStore, a singleton that every PluginHost reaches through its bridge. It covers
 * cookies parsed from Set-Cookie header strings and read back through GetCookiesFunction. It also
 * covers a key-value storage written through one host's bridge, read through another's, and saved
 * to a JSON file by a background writer. Each test creates two hosts after CommonApp.init and
 * shuts down their executors afterwards.
 */
package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import top.wangchenyan.common.CommonApp;

/** The cookie and key-value store that plugin scripts share (job 32). */
@RunWith(RobolectricTestRunner.class)
public class CookieStoreTest {
    private PluginHost first;
    private PluginHost second;

    @Before
    public void setUp() {
        CommonApp.init(RuntimeEnvironment.getApplication(), builder -> Unit.INSTANCE);
        first = new PluginHost("first");
        second = new PluginHost("second");
    }

    @After
    public void tearDown() {
        first.executor.shutdownNow();
        second.executor.shutdownNow();
    }

    private JSONObject cookiesFor(String url) throws Exception {
        // GetCookiesFunction returns a JSON string whose data object maps each cookie name to an
        // object with value and domain fields.
        return new JSONObject((String) new GetCookiesFunction(first.bridge).call(new Object[] {url})).getJSONObject("data");
    }

    @Test
    public void setCookieHeadersFollowDomainAndExpiryRules() throws Exception {
        // There are three header lines: one scoped to the parent domain, one naming a domain the
        // request URL is not part of, and one with no Domain attribute, which stays tied to the
        // exact host.
        CookieStore.INSTANCE.setCookies("https://a.music.test/login", new ArrayList<>(Arrays.asList(
                "sid=abc; Domain=.music.test; Path=/", "evil=1; Domain=other.test", "local=2")));

        JSONObject sibling = cookiesFor("https://b.music.test/");
        assertEquals("abc", sibling.getJSONObject("sid").getString("value"));
        // The leading dot of ".music.test" is dropped in the stored domain.
        assertEquals("music.test", sibling.getJSONObject("sid").getString("domain"));
        // The host-only cookie "local" is not sent to the sibling host b.music.test.
        assertFalse(sibling.has("local"));
        assertEquals("2", cookiesFor("https://a.music.test/").getJSONObject("local").getString("value"));
        // The cookie that claimed other.test was not stored, because it was set from a.music.test.
        assertFalse(cookiesFor("https://other.test/").has("evil"));

        // Max-Age=0 and an Expires date in the past both delete their cookie, leaving no cookies
        // at all for a.music.test.
        CookieStore.INSTANCE.setCookies("https://a.music.test/logout", new ArrayList<>(Arrays.asList(
                "sid=; Domain=music.test; Max-Age=0", "local=2; Expires=Thu, 01 Jan 1970 00:00:00 GMT")));
        assertEquals(0, cookiesFor("https://a.music.test/").length());
    }

    @Test
    public void storageIsSharedBetweenPluginsAndSavedToFile() throws Exception {
        // storeFile is a lazy value; its parent directory is created so the writer has somewhere
        // to save the file.
        File file = (File) CookieStore.storeFile.getValue();
        file.getParentFile().mkdirs();

        new StorePutFunction(first.bridge).call(new Object[] {"token", "t-1"});
        // A value put through first's bridge is read back through second's bridge, showing the
        // storage is shared between hosts.
        assertEquals("{\"ok\":true,\"data\":\"t-1\"}", new StoreGetFunction(second.bridge).call(new Object[] {"token"}));
        // Waits for an empty task on writer so a save queued earlier by the put gets to run before
        // the file is read.
        CookieStore.writer.submit(() -> { }).get();
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("t-1", saved.getJSONObject("storage").getString("token"));

        // The removal through second's bridge is seen by first, where get returns data null.
        new StoreRemoveFunction(second.bridge).call(new Object[] {"token"});
        assertEquals("{\"ok\":true,\"data\":null}", new StoreGetFunction(first.bridge).call(new Object[] {"token"}));
    }
}
