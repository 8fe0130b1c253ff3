package app.lx;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Request;
import okhttp3.RequestBody;

/* Body of LxHostHttp.requestWithExtra on the IO dispatcher: the extra text posted as JSON to url, with params as headers. */
public final class ExtraRequestCont extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    public final Map params;
    public final String extra;

    public ExtraRequestCont(String url, Map params, String extra, Continuation $completion) {
        super(2, $completion);
        this.url = url;
        this.params = params;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExtraRequestCont) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new ExtraRequestCont(this.url, this.params, this.extra, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Request.Builder builder = new Request.Builder().url(this.url)
                .post(RequestBody.create(this.extra, LxHostHttp.JSON_MEDIA_TYPE));
        for (Object entry : this.params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            builder.header(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return LxHostHttp.requestWithRetry(LxHostHttp.INSTANCE, builder.build());
    }
}
