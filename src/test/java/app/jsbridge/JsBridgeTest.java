/*
 * Tests the native half of the plugin HTTP bridge without running a script. fetch enqueues an
 * OkHttp call whose ResponseCallback hands its result to JsBridge, then polls
 * CollectResponsesFunction the way a script would until the queue is no longer the empty object.
 * Results are keyed by request id and tagged with the bridge's requestSeq value, so after
 * CancelAllFunction changes the sequence, completions carrying the old value are discarded. The
 * remaining tests call the charset lookup, readLimited and compression helpers directly.
 */
package app.jsbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.RemoteHostStandIn;
import top.wangchenyan.common.CommonApp;

/** The native side of the plugin HTTP bridge: responses, failures, stale results, decoding. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private PluginHost host;
    private JsBridge bridge;

    @Before
    public void setUp() {
        CommonApp.init(RuntimeEnvironment.getApplication(), builder -> Unit.INSTANCE);
        host = new PluginHost("bridge");
        bridge = host.bridge;
    }

    @After
    public void tearDown() {
        host.executor.shutdownNow();
    }

    /** Sends a GET through the bridge's client and waits for what the script would drain. */
    private JSONObject fetch(String url, int requestId, boolean base64) throws Exception {
        // clientLazy holds the bridge's OkHttpClient. The callback carries the request id, the
        // current requestSeq and the base64 flag, which chooses bodyBase64 over body in the
        // result.
        Request request = new Request.Builder().url(url).build();
        ((OkHttpClient) JsBridge.clientLazy.getValue()).newCall(request).enqueue(new ResponseCallback(
                bridge, requestId, request.url(), 0L, bridge.requestSeq.get(), url, base64));
        CollectResponsesFunction drain = new CollectResponsesFunction(bridge);
        // Polls up to 500 times at 10 ms intervals, about 5 s, before failing.
        for (int i = 0; i < 500; i++) {
            String drained = (String) drain.call(new Object[0]);
            if (!drained.equals("{}")) {
                // The drained object maps each request id, as a string, to a JSON string, so that
                // entry has to be parsed a second time.
                return new JSONObject(new JSONObject(drained).getString(String.valueOf(requestId)));
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no result for request " + requestId);
    }

    @Test
    public void responseIsQueuedForTheScriptAsJson() throws Exception {
        try (RemoteHostStandIn server = new RemoteHostStandIn()) {
            // The body mixes ASCII and CJK text, so a wrong charset or a broken base64 round trip
            // would show up in the comparison.
            server.putFile("/lyric.txt", "[00:01.00]晴天");
            String url = server.baseUrl() + "/lyric.txt";

            JSONObject text = fetch(url, 3, false);
            assertEquals(200, text.getInt("status"));
            assertEquals(url, text.getString("url"));
            assertEquals("[00:01.00]晴天", text.getString("body"));

            // With base64 true the same URL returns its raw bytes in bodyBase64; decoding those as
            // UTF-8 gives the text back.
            JSONObject bytes = fetch(url, 4, true);
            assertEquals("[00:01.00]晴天",
                    new String(Base64.decode(bytes.getString("bodyBase64"), Base64.DEFAULT), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void failedCallIsQueuedAsStatusZeroWithError() throws Exception {
        int closedPort;
        // Binds an ephemeral loopback port and closes it at once, leaving a port number with
        // nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        JSONObject result = fetch("http://127.0.0.1:" + closedPort + "/x", 5, true);
        // A failed call is still queued, with status 0, an empty headers object and a non-empty
        // error.
        assertEquals(0, result.getInt("status"));
        assertEquals(0, result.getJSONObject("headers").length());
        assertFalse(result.getString("error").isEmpty());
    }

    @Test
    public void resultsOfAResetSequenceAreDropped() throws Exception {
        int oldSequence = bridge.requestSeq.get();
        // CancelAllFunction changes requestSeq, so a completion carrying oldSequence is dropped
        // and the drain returns "{}".
        new CancelAllFunction(bridge).call(new Object[0]);
        bridge.complete("{\"status\":200}", 1, oldSequence);
        assertEquals("{}", new CollectResponsesFunction(bridge).call(new Object[0]));

        // With the current sequence the result is kept under key "2", and its JSON body appears
        // escaped inside the outer string.
        bridge.complete("{\"status\":200}", 2, bridge.requestSeq.get());
        assertEquals("{\"2\":\"{\\\"status\\\":200}\"}", new CollectResponsesFunction(bridge).call(new Object[0]));
    }

    @Test
    public void charsetLabelsMapToDecoders() {
        // A quoted GBK label decodes with GB18030, a superset of GBK. "unicode" maps to UTF-16LE
        // and "windows-1252" to ISO-8859-1. An unknown label, or a content type with no charset,
        // falls back to UTF-8.
        assertEquals(Charset.forName("GB18030"), JsBridge.charsetFromContentType("text/html; charset=\"GBK\""));
        assertEquals(StandardCharsets.UTF_16LE, JsBridge.parseCharset("unicode"));
        assertEquals(StandardCharsets.ISO_8859_1, JsBridge.parseCharset("windows-1252"));
        assertEquals(StandardCharsets.UTF_8, JsBridge.parseCharset("no-such-charset"));
        assertEquals(StandardCharsets.UTF_8, JsBridge.charsetFromContentType("application/json"));
        byte[] gbk = "周杰伦".getBytes(Charset.forName("GBK"));
        // The text is encoded as GBK, but the decoder is asked for "gb2312", so that label must
        // map to a decoder that reads GBK bytes.
        assertEquals("周杰伦", new DecodeFunction(bridge).call(new Object[] {Base64.encodeToString(gbk, Base64.NO_WRAP), "gb2312"}));
    }

    @Test
    public void readLimitedDropsTheChunkThatCrossesTheLimit() throws Exception {
        byte[] data = new byte[20000];
        // With a 10000-byte limit the result is 8192 bytes: the first 8192-byte chunk fits, and
        // the second would bring the total to 16384, so it is dropped whole. With a 20000 limit
        // all 20000 bytes are kept: 8192 + 8192 + 3616.
        assertEquals(8192, JsBridge.readLimited(new ByteArrayInputStream(data), 10000).length);
        assertEquals(20000, JsBridge.readLimited(new ByteArrayInputStream(data), 20000).length);
    }

    @Test
    public void inflateDetectsTheCompressionFormat() throws Exception {
        byte[] plain = "lyric lyric lyric lyric".getBytes(StandardCharsets.UTF_8);
        String input = Base64.encodeToString(plain, Base64.NO_WRAP);
        // Compresses the same text as gzip, zlib and raw deflate, then decompresses with an empty
        // format, so the format has to be detected from the bytes.
        for (String format : new String[] {"gzip", "zlib", "raw"}) {
            String packed = (String) new CompressFunction(bridge).call(new Object[] {format, input});
            String unpacked = (String) new DecompressFunction(bridge).call(new Object[] {"", packed});
            assertArrayEquals(format, plain, Base64.decode(unpacked, Base64.DEFAULT));
        }
    }
}
