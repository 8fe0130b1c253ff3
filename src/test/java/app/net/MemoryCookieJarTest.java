/*
 * Saves cookies from two responses to a login URL into a MemoryCookieJar. It then checks what a
 * request to another path on the same host receives, and what a request to a different host
 * receives.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Session cookies of the app's API client. */
@RunWith(RobolectricTestRunner.class)
public class MemoryCookieJarTest {

    /**
     * Writes each cookie as name=value; in list order, so an empty list gives "".
     */
    private static String names(List<Cookie> cookies) {
        StringBuilder out = new StringBuilder();
        for (Cookie cookie : cookies) {
            out.append(cookie.name()).append('=').append(cookie.value()).append(';');
        }
        return out.toString();
    }

    @Test
    public void newerCookieReplacesOlderAndExpiredOnesAreDropped() {
        MemoryCookieJar jar = new MemoryCookieJar();
        HttpUrl login = HttpUrl.get("https://api.music.test/login");
        jar.saveFromResponse(login, Arrays.asList(Cookie.parse(login, "sid=1; Path=/"),
                Cookie.parse(login, "gone=x; Path=/; Max-Age=0"), Cookie.parse(login, "lang=zh; Path=/")));
        // The second sid replaces the first, and gone, set with Max-Age=0, is already expired.
        jar.saveFromResponse(login, Arrays.asList(Cookie.parse(login, "sid=2; Path=/")));

        // The expected order puts the kept lang cookie before the replacing sid.
        assertEquals("lang=zh;sid=2;", names(jar.loadForRequest(HttpUrl.get("https://api.music.test/song"))));
        // The other host gets no cookies, so the result is "".
        assertEquals("", names(jar.loadForRequest(HttpUrl.get("https://other.test/"))));
    }
}
