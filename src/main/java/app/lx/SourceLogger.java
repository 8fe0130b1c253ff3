/*
 * Turns a url and a map of params into one GET request, with each entry sent as a header, and
 * returns whatever requestWithRetry answers as the coroutine's result. invoke copies the lambda
 * through create before running it.
 */
package app.lx;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Request;

/* Body of LxHostHttp.request on the IO dispatcher: a GET of url with params as headers, logged and retried by requestWithRetry. */
public final class SourceLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    public final Map params;

    public SourceLogger(String url, Map params, Continuation $completion) {
        super(2, $completion);
        this.url = url;
        this.params = params;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a fresh copy built by create, which carries the same url and params.
        return ((SourceLogger) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new SourceLogger(this.url, this.params, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // If the coroutine was resumed with a failure, that failure is rethrown here.
        ResultKt.throwOnFailure($result);
        Request.Builder builder = new Request.Builder().url(this.url);
        for (Object entry : this.params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            // String.valueOf turns a null key or value into the text "null".
            builder.header(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return LxHostHttp.requestWithRetry(LxHostHttp.INSTANCE, builder.build());
    }
}
