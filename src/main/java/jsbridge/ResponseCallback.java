package jsbridge;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import net.http.d0_2;
import net.http.e_2;
import net.http.f_2;
import net.http.t_2;

/** Hands the outcome of an HTTP call back to the bridge that started it. */
public final class ResponseCallback implements f_2 {

    public final JsBridge bridge;
    public final int requestId;
    public final t_2 request;
    public final long startedAt;
    public final int sequence;
    public final String url;
    public final boolean base64Body;

    public ResponseCallback(JsBridge bridge, int requestId, t_2 request, long startedAt, int sequence, String url, boolean base64Body) {
        this.bridge = bridge;
        this.requestId = requestId;
        this.request = request;
        this.startedAt = startedAt;
        this.sequence = sequence;
        this.url = url;
        this.base64Body = base64Body;
    }

    @Override
    public final void a(e_2 call, d0_2 response) {
        // Removed first, so the call leaves the pending map even if building the result fails.
        bridge.pendingCalls.remove(Integer.valueOf(requestId));
        String result;
        try {
            result = JsBridge.buildResponseJson(bridge, url, response, base64Body);
        } catch (Throwable e) {
            String message = e.getMessage();
            result = JsBridge.errorJson(url, message == null ? "HTTP \u8bf7\u6c42\u5931\u8d25" : message);
        }
        Log.d("PluginNativeBridges", "HTTP " + response.f + " " + request.d + " "
                + (SystemClock.elapsedRealtime() - startedAt) + "ms");
        // The sequence was captured when the call started, so complete drops results from a
        // superseded sequence.
        bridge.complete(result, requestId, sequence);
    }

    @Override
    public final void b(e_2 call, IOException e) {
        // Failed calls also leave the pending map before their result is stored.
        bridge.pendingCalls.remove(Integer.valueOf(requestId));
        Log.d("PluginNativeBridges",
                "HTTP \u5931\u8d25 " + request.d + " " + (SystemClock.elapsedRealtime() - startedAt) + "ms: " + e.getMessage());
        String message = e.getMessage();
        String error = message == null ? "HTTP \u8bf7\u6c42\u5931\u8d25" : message;
        bridge.complete(JsBridge.errorJson(url, error), requestId, sequence);
    }
}
