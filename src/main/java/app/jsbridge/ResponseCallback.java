/*
 * Acts as OkHttp's Callback for one bridge request, holding the request id, the sequence captured
 * at start and a start time from SystemClock.elapsedRealtime. Both outcomes follow the same order.
 * First the id is removed from pendingCalls. Then the response or exception becomes JSON through
 * JsBridge.buildResponseJson or JsBridge.errorJson, the host and elapsed milliseconds are logged,
 * and the JSON goes to complete. complete discards it if the bridge's sequence has changed since
 * the call began.
 */
package app.jsbridge;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

/** Hands the outcome of an HTTP call back to the bridge that started it. */
public final class ResponseCallback implements Callback {

    public final JsBridge bridge;
    public final int requestId;
    /**
     * Used only for the host in log lines; results use url.
     */
    public final HttpUrl request;
    public final long startedAt;
    public final int sequence;
    public final String url;
    public final boolean base64Body;

    public ResponseCallback(JsBridge bridge, int requestId, HttpUrl request, long startedAt, int sequence, String url, boolean base64Body) {
        this.bridge = bridge;
        this.requestId = requestId;
        this.request = request;
        this.startedAt = startedAt;
        this.sequence = sequence;
        this.url = url;
        this.base64Body = base64Body;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Removed before building JSON, so the call stops counting as in flight even if building
        // fails.
        bridge.pendingCalls.remove(Integer.valueOf(requestId));
        String result;
        try {
            result = JsBridge.buildResponseJson(bridge, url, response, base64Body);
        } catch (Throwable e) {
            String message = e.getMessage();
            result = JsBridge.errorJson(url, message == null ? "HTTP \u8bf7\u6c42\u5931\u8d25" : message);
        }
        // The status code is still readable here after buildResponseJson has closed the response.
        Log.d("PluginNativeBridges", "HTTP " + response.code() + " " + request.host() + " "
                + (SystemClock.elapsedRealtime() - startedAt) + "ms");
        bridge.complete(result, requestId, sequence);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        bridge.pendingCalls.remove(Integer.valueOf(requestId));
        Log.d("PluginNativeBridges",
                "HTTP \u5931\u8d25 " + request.host() + " "
 + (SystemClock.elapsedRealtime() - startedAt) + "ms: " + e.getMessage());
        String message = e.getMessage();
        String error = message == null ? "HTTP \u8bf7\u6c42\u5931\u8d25" : message;
        bridge.complete(JsBridge.errorJson(url, error), requestId, sequence);
    }
}
