package app.lx;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.FormBody;
import okhttp3.Request;

/* Body of LxHostHttp.requestWithHeaders on the IO dispatcher: params posted as a form to url, with headers. */
public final class HeadersRequestCont extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    public final Map params;
    public final Map headers;

    public HeadersRequestCont(String url, Map params, Map headers, Continuation $completion) {
        super(2, $completion);
        this.url = url;
        this.params = params;
        this.headers = headers;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HeadersRequestCont) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new HeadersRequestCont(this.url, this.params, this.headers, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        FormBody.Builder form = new FormBody.Builder();
        for (Object entry : this.params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        Request.Builder builder = new Request.Builder().url(this.url).post(form.build());
        for (Object entry : this.headers.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            builder.header(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return LxHostHttp.requestWithRetry(LxHostHttp.INSTANCE, builder.build());
    }
}
