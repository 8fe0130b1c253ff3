/*
 * Runs one HTTP GET as a suspendable lambda and yields the response body as text, or null.
 * invokeSuspend builds the request, executes it with the client from RemoteConfig, and passes
 * successful body bytes to PluginRepository.decodeText. Any exception is logged and turned into
 * null, so callers only ever get text or null.
 */
package app.plugin;

import android.util.Log;

import app.update.RemoteConfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@DebugMetadata(c = "com.example.music.plugin.PluginRepository$fetchText$2", f = "PluginRepository.kt", l = {}, m = "invokeSuspend")
public final class FetchTextContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // URL captured when the lambda is built; create copies it into each new instance.
    public final String $url;

    public FetchTextContinuation(String str, Continuation<? super FetchTextContinuation> continuation) {
        super(2, (Continuation) continuation);
        $url = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh instance made by create rather than this one, so each invocation starts
        // from the initial state with the same URL.
        return ((FetchTextContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchTextContinuation(this.$url, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        String str;
        // Throws if the coroutine was resumed with a failure. Nothing after this suspends, so the
        // body runs straight through.
        ResultKt.throwOnFailure(result);
        Request.Builder builder = new Request.Builder();
        String str2 = this.$url;
        builder.url(str2);
        builder.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36");
        Request request = new Request(builder);
        try {
            OkHttpClient client = RemoteConfig.getClient();
            Response response = client.newCall(request).execute();
            try {
                // A non-2xx status gives null without reading the body, and a successful response
                // with no body also gives null.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    str = body != null ? PluginRepository.decodeText(body.bytes()) : null;
                } else {
                    str = null;
                }
            } catch (Throwable th) {
                // If reading or decoding throws, the response is closed with that error attached,
                // and the error then reaches the outer catch, which logs it and returns null.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            response.close();
            return str;
        } catch (Exception exc) {
            Log.w("PluginRepository", "fetch " + str2 + " failed", exc);
            return null;
        }
    }
}
