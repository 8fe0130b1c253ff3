package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import records.RouteRecord;
import kotlin.jvm.internal.Reflection;

/** How the router matches a requested uri to a registered route. */
@RunWith(RobolectricTestRunner.class)
public class RouteMatcherTest {

    @Test
    public void urlsAreNormalisedAndWholeRoutesMatch() {
        assertEquals("app://music/plugin/detail", RouteMatcher.normalizeUrl("app://music//plugin///detail/"));
        assertThrows(IllegalArgumentException.class, () -> RouteMatcher.normalizeUrl("app://a://b"));

        RouteRecord plugin = new RouteRecord("app://music/plugin", Reflection.getOrCreateKotlinClass(Object.class));
        // Bare paths are joined to the app's tag ("app://music"), full uris are taken as they are.
        assertTrue(RouteMatcher.matches(plugin, Uri.parse("/plugin")));
        assertTrue(RouteMatcher.matches(plugin, Uri.parse("app://music/plugin/")));
        // The route must match the whole path, so a longer path is another route.
        assertFalse(RouteMatcher.matches(plugin, Uri.parse("/plugin/detail")));
        assertFalse(RouteMatcher.matches(plugin, Uri.parse("other://music/plugin")));
    }
}
