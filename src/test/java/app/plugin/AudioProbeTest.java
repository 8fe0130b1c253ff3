/*
 * Checks that AudioProbeAction accepts a play URL only when the served body looks like audio whose
 * size fits the expected length, and that it rejects a JSON error body.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.RemoteHostStandIn;

/** The probe that rejects play URLs giving an error page or a preview clip (job 20). */
@RunWith(RobolectricTestRunner.class)
public class AudioProbeTest {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean accepts(String url, long expectedSeconds) throws Exception {
        // Runs the action as a suspend block on the calling thread; the raw Function2 cast lets
        // this Java test pass it to runBlocking, and the Boolean it returns is the probe's
        // verdict.
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (Function2) new AudioProbeAction(url, Map.of(), 5000, expectedSeconds, null));
    }

    @Test
    public void errorPagesAndPreviewClipsAreRejected() throws Exception {
        try (RemoteHostStandIn server = new RemoteHostStandIn()) {
            // 1.2 MB: 30 to 75 seconds at the byte rates the probe assumes.
            server.putFile("/clip.mp3", "ID3" + " ".repeat(1_200_000));
            server.putFile("/denied.mp3", "  {\"code\":403,\"msg\":\"vip only\"}");

            assertEquals(true, accepts(server.baseUrl() + "/clip.mp3", 70));
            // The same file checked against 240 expected seconds: that is far beyond what its size
            // allows, so it counts as a preview clip.
            assertEquals(false, accepts(server.baseUrl() + "/clip.mp3", 240));
            // The body starts with blanks and then a JSON object instead of audio bytes, so it is
            // refused.
            assertEquals(false, accepts(server.baseUrl() + "/denied.mp3", 240));
        }
    }
}
