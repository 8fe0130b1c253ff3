/*
 * Runs one lyric HTTP request as a coroutine body: create copies the URL, headers, optional body
 * and media type into a fresh instance, invoke starts it, and invokeSuspend sends the request
 * through the shared LxSourceLyric.clientLazy client. A body selects POST and no body selects GET.
 * The result is a LyricResponse with the response's f value, bytes and charset, or null after any
 * failure, which is logged.
 */
package app.lx;

import android.util.Log;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceLyric$execute$2", f = "LxSourceLyric.kt", l = {}, m = "invokeSuspend")
public final class LyricRequestJob extends SuspendLambda implements Function2 {
    public Object L$0;
    public final String $url;
    // Typed Object but cast to a Map of String to String wherever it is used; a null here fails
    // inside the try and ends as a null result.
    public final Object $headers;
    public final String $body;
    public final lf.v_2 $mediaType;

    public LyricRequestJob(String str, Map<String, String> headers, String str2, lf.v_2 mediaType, Continuation<? super LyricRequestJob> continuation) {
        super(2, (Continuation) continuation);
        this.$url = str;
        this.$headers = headers;
        this.$body = str2;
        this.$mediaType = mediaType;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new job for this call and runs it at once, with Unit as the resume value.
        return ((LyricRequestJob) (Object) create((gc.e0_2) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LyricRequestJob lyricRequestJob = new LyricRequestJob(this.$url, (Map) this.$headers, this.$body, this.$mediaType, (Continuation) continuation);
        // The scope is kept in L$0, and invokeSuspend does not read it.
        lyricRequestJob.L$0 = obj;
        return (Continuation<Unit>) (Continuation) lyricRequestJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String url = this.$url;
        Object headers = this.$headers;
        lf.v_2 mediaType = this.$mediaType;
        // Any failure of building, sending or reading the request becomes a failed result.
        Object result;
        try {
            lf.a0_2.a_2 builder = new lf.a0_2.a_2();
            builder.d(url);
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) headers).entrySet()) {
                builder.a((String) entry.getKey(), (String) entry.getValue());
            }
            String body = this.$body;
            if (body != null) {
                hb.j_2 contentType = c8.a_2.a(mediaType);
                Charset charset = (Charset) contentType.c;
                // The charset encodes the body, and the paired media type labels it.
                lf.v_2 bodyType = (lf.v_2) contentType.d;
                byte[] bytes = body.getBytes(charset);
                int length = bytes.length;
                mf.k_2.a(bytes.length, 0, length);
                builder.b("POST", new mf.f_2(bodyType, length, bytes));
            } else {
                builder.b("GET", null);
            }
            lf.y_2 client = (lf.y_2) LxSourceLyric.clientLazy.getValue();
            lf.d0_2 response = new pf.g_2(client, new lf.a0_2(builder)).e();
            try {
                lf.e0_2 responseBody = response.i;
                // A response without a body yields an empty byte array, not null.
                byte[] responseBytes = responseBody != null ? responseBody.b() : new byte[0];
                lf.v_2 responseType;
                Charset responseCharset;
                // Falls back to ec.a_2.b when there is no body or no content type, or when the
                // type yields no charset.
                if (responseBody == null || (responseType = responseBody.i()) == null || (responseCharset = responseType.a(ec.a_2.b)) == null) {
                    responseCharset = ec.a_2.b;
                }
                result = new LxSourceLyric.LyricResponse(response.f, responseBytes, responseCharset);
            } catch (Throwable th) {
                // On a read failure the response and the error go to dc.j_2.a and the error is
                // rethrown, so the outer catch turns it into a failure.
                dc.j_2.a(response, th);
                throw th;
            }
            response.close();
        } catch (Throwable th) {
            result = new hb.k_2.a_2(th);
        }
        Throwable error = hb.k_2.a(result);
        if (error != null) {
            Log.w("LxSourceLyric", "LX \u6b4c\u8bcd\u8bf7\u6c42\u5931\u8d25: ".concat(ec.w_2.S(url, '?')), error);
        }
        // Callers see null for every failure; the cause appears only in the log.
        return !(result instanceof hb.k_2.a_2) ? result : null;
    }
}
