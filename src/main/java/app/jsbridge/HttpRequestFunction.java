/*
 * Starts an asynchronous HTTP call for script code and always returns null. The outcome arrives
 * later, either through bridge.complete with an error JSON or through a ResponseCallback, tagged
 * with the caller's id and the sequence value read at the start. Arguments in order are id,
 * method, URL, headers as JSON text, body text, timeout in ms, a client selector and a flag for
 * the callback. The code refuses local and private hosts, adds headers and cookies, checks the
 * method, sets the body and timeout, registers the call in pendingCalls and enqueues it.
 */
package app.jsbridge;

import android.os.SystemClock;

import app.adapter.PrefSetterMapper;

import com.whl.quickjs.wrapper.JSCallFunction;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Internal;
import okhttp3.internal._UtilCommonKt;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class HttpRequestFunction implements JSCallFunction {
    public final JsBridge bridge;

    public HttpRequestFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) {
        JsBridge jsBridge = this.bridge;
        objArr.getClass();
        jsBridge.getClass();
        // The id is the numeric argument truncated toward zero, e.g. 12.9 becomes 12; it keys
        // pendingCalls and every completion.
        int doubleArg = (int) JsBridge.doubleArg(0, objArr);
        String upperCase = JsBridge.stringArg(objArr, 1, "GET").toUpperCase(Locale.ROOT);
        upperCase.getClass();
        // Upper-cased with the root locale so the result does not depend on the device locale,
        // then trimmed: " post " becomes "POST".
        String object = StringsKt.trim((CharSequence) upperCase).toString();
        String stringArg = JsBridge.stringArg(objArr, 2, "");
        String stringArg2 = JsBridge.stringArg(objArr, 3, "{}");
        String stringArg3 = JsBridge.stringArg(objArr, 4, "");
        double doubleArg2 = JsBridge.doubleArg(5, objArr);
        double doubleArg3 = JsBridge.doubleArg(6, objArr);
        // Argument 7 counts only when it is a real Boolean; a missing or differently typed value
        // means false.
        Object argAt = ArraysKt.getOrNull(objArr, 7);
        Boolean bool;
        if (argAt instanceof Boolean) {
            bool = (Boolean) argAt;
        } else {
            bool = null;
        }
        boolean booleanValue;
        if (bool != null) {
            booleanValue = bool;
        } else {
            booleanValue = false;
        }
        // Read before any check, so even early errors carry it. CancelAllFunction raises this
        // counter, so requests begun before a cancel-all carry the older value.
        int i = jsBridge.requestSeq.get();
        HttpUrl request = null;
        try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            // A parse failure leaves the URL null, which falls through to the rejection at the
            // end.
            builder.parse$okhttp(null, stringArg);
            request = builder.build();
        } catch (IllegalArgumentException e) {
        }
        // Only public hosts are allowed; IP literals are checked against local and private ranges
        if (request != null) {
            String asleading = request.host();
            if (asleading != null) {
                String lowerCase = asleading.toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                if (!lowerCase.equals("localhost") && !StringsKt.endsWith(lowerCase, ".local", false) && !lowerCase.equals("metadata.google.internal")) {
                    for (int i2 = 0; i2 < lowerCase.length(); i2++) {
                        char charAt = lowerCase.charAt(i2);
                        if (!Character.isDigit(charAt) && charAt != '.') {
                            if (StringsKt.contains(lowerCase, ':', false)) {
                                break;
                            }
                            lowerCase = null;
                            break;
                        }
                    }
                    if (lowerCase == null || !StringsKt.startsWith(lowerCase, "10.", false) && !StringsKt.startsWith(lowerCase, "127.", false)
                            && !StringsKt.startsWith(lowerCase, "192.168.", false) && !StringsKt.startsWith(lowerCase, "169.254.", false)
                            && !StringsKt.startsWith(lowerCase, "172.", false) && !StringsKt.startsWith(lowerCase, "0.", false) && !lowerCase.equals("::1")
                            && !StringsKt.startsWith(lowerCase, "fe80", false) && !StringsKt.startsWith(lowerCase, "fc", false) && !StringsKt.startsWith(lowerCase, "fd", false)) {
                        // The URL is parsed again for the request itself; a failure here reports
                        // "invalid url" rather than the host rejection.
                        HttpUrl httpUrl = null;
                        try {
                            HttpUrl.Builder builder2 = new HttpUrl.Builder();
                            builder2.parse$okhttp(null, stringArg);
                            httpUrl = builder2.build();
                        } catch (IllegalArgumentException e2) {
                        }
                        if (httpUrl == null) {
                            jsBridge.complete(JsBridge.errorJson(stringArg, "invalid url: ".concat(stringArg)), doubleArg, i);
                            return null;
                        }
                        JSONObject jsonObject;
                        try {
                            // Headers arrive as a JSON object of name to value; text that does not
                            // parse counts as no headers.
                            jsonObject = new JSONObject(stringArg2);
                        } catch (Exception e3) {
                            jsonObject = new JSONObject();
                        }
                        Request.Builder builder3 = new Request.Builder();
                        builder3.url(httpUrl);
                        Iterator<String> keys = jsonObject.keys();
                        String str = null;
                        boolean z2 = false;
                        while (keys.hasNext()) {
                            String str2 = keys.next();
                            // optString gives non-string values as text; an entry with a blank
                            // name or blank value is dropped.
                            String optString = jsonObject.optString(str2, "");
                            str2.getClass();
                            if (!StringsKt.isBlank(str2)) {
                                optString.getClass();
                                if (!StringsKt.isBlank(optString)) {
                                    String lowerCase2 = str2.toLowerCase(Locale.ROOT);
                                    lowerCase2.getClass();
                                    switch (lowerCase2) {
                                        // A Cookie header from the caller is sent as given and
                                        // turns off the stored cookies below.
                                        case "cookie":
                                            z2 = true;
                                            break;
                                        // Here continue skips to the next header key, so
                                        // Connection and Accept-Encoding given by the script are
                                        // never sent.
                                        case "connection":
                                            continue;
                                        case "accept-encoding":
                                            continue;
                                        case "content-type":
                                            str = optString;
                                            break;
                                        default:
                                            break;
                                    }
                                    try {
                                        // addHeader appends, so names differing only in case are
                                        // both sent. It throws on characters not allowed in
                                        // headers, which ends the request with an invalid header
                                        // error.
                                        builder3.addHeader(str2, optString);
                                    } catch (IllegalArgumentException e6) {
                                        jsBridge.complete(JsBridge.errorJson(stringArg, "invalid header: ".concat(str2)), doubleArg, i);
                                        return null;
                                    }
                                }
                            }
                        }
                        if (!z2) {
                            CookieStore cookieStore = CookieStore.INSTANCE;
                            String mapOf;
                            synchronized (cookieStore) {
                                cookieStore.load();
                                // Same domain match as GetCookiesFunction: the exact host or a
                                // parent domain of the host in argument 2.
                                String host = CookieStore.hostOf(stringArg);
                                if (host == null) {
                                    mapOf = "";
                                } else {
                                    Set<Map.Entry<String, String>> entrySet = CookieStore.cookies.entrySet();
                                    entrySet.getClass();
                                    ArrayList<Map.Entry<String, String>> list = new ArrayList<>();
                                    for (Map.Entry<String, String> entry : entrySet) {
                                        String key = entry.getKey();
                                        key.getClass();
                                        String domain = StringsKt.substringBefore(key, '|', key);
                                        if (host.equals(domain) || StringsKt.endsWith(host, "." + domain, false)) {
                                            list.add(entry);
                                        }
                                    }
                                    // Matching entries are joined with "; " through
                                    // PrefSetterMapper; with no matches the result is empty and no
                                    // Cookie header is added.
                                    mapOf = CollectionsKt.joinToString(list, "; ", "", "", -1, "...", new PrefSetterMapper(1));
                                }
                            }
                            if (mapOf.length() <= 0) {
                                mapOf = null;
                            }
                            if (mapOf != null) {
                                builder3.addHeader("Cookie", mapOf);
                            }
                        }
                        // Runs after header handling, so an invalid header is reported before an
                        // unsupported method; only these eight methods pass.
                        switch (object) {
                            case "OPTIONS":
                            case "GET":
                            case "PUT":
                            case "HEAD":
                            case "POST":
                            case "PATCH":
                            case "TRACE":
                            case "DELETE":
                                break;
                            default:
                                jsBridge.complete(JsBridge.errorJson(stringArg, "unsupported method: ".concat(object)), doubleArg, i);
                                return null;
                        }
                        RequestBody parseContentType;
                        // Methods in bodylessMethods get no body; all others get one, possibly
                        // empty.
                        if (JsBridge.bodylessMethods.contains(object)) {
                            parseContentType = null;
                        } else if (stringArg3.length() > 0) {
                            MediaType mediaType;
                            if (str != null) {
                                try {
                                    mediaType = MediaType.get(str);
                                } catch (IllegalArgumentException e4) {
                                    mediaType = null;
                                }
                            } else {
                                mediaType = null;
                            }
                            // chooseCharset returns the charset used to encode the body text and
                            // the media type the body is created with.
                            Pair charsetAndType = Internal.chooseCharset(mediaType);
                            Charset charset = (Charset) charsetAndType.getFirst();
                            MediaType bodyType = (MediaType) charsetAndType.getSecond();
                            byte[] bytes = stringArg3.getBytes(charset);
                            bytes.getClass();
                            int length = bytes.length;
                            _UtilCommonKt.checkOffsetAndCount(bytes.length, 0, length);
                            parseContentType = RequestBody.create(bytes, bodyType);
                        } else {
                            // An empty body is still a zero-byte body rather than null, since
                            // OkHttp rejects a null body for methods such as POST.
                            byte[] emptyBytes = new byte[0];
                            MediaType mediaType;
                            if (str != null) {
                                try {
                                    mediaType = MediaType.get(str);
                                } catch (IllegalArgumentException e5) {
                                    mediaType = null;
                                }
                            } else {
                                mediaType = null;
                            }
                            long zero = 0;
                            _UtilCommonKt.checkOffsetAndCount(zero, zero, zero);
                            parseContentType = RequestBody.create(emptyBytes, mediaType);
                        }
                        builder3.method(object, parseContentType);
                        // The timeout is argument 5 when positive, else 30000 ms. The config value
                        // is raised to at least 1000 and capped at 30000, then the timeout is kept
                        // between 1000 and that cap. Example: 500 with config 20000 gives 1000, 0
                        // with config 5000 gives 5000, and config 200 always gives 1000.
                        long j2 = doubleArg2 > 0.0d ? (long) doubleArg2 : 30000L;
                        long longValue = ((Number) jsBridge.config.invoke()).longValue();

                        if (longValue < 1000L) {
                            longValue = 1000L;
                        }
                        long clamp = RangesKt.coerceIn(j2, 1000L, longValue > 30000L ? 30000L : longValue);
                        // Argument 6 equal to 0 picks clientLazy and any other value picks
                        // settingsLazy. newBuilder derives a new client, so setting callTimeout
                        // leaves the shared one unchanged.
                        OkHttpClient.Builder newBuilder = (doubleArg3 == 0.0d ? (OkHttpClient) JsBridge.clientLazy.getValue() : (OkHttpClient) JsBridge.settingsLazy.getValue()).newBuilder();
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        unit.getClass();
                        newBuilder.callTimeout(clamp, unit);
                        Call realCall = new OkHttpClient(newBuilder).newCall(new Request(builder3));
                        // Registered before enqueue, so a cancel-all arriving right after this
                        // call already finds it.
                        jsBridge.pendingCalls.put(doubleArg, realCall);
                        // Start time on the monotonic clock, passed to the callback with the URL,
                        // id, sequence value and flag.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        realCall.enqueue(new ResponseCallback(jsBridge, doubleArg, httpUrl, elapsedRealtime, i, stringArg, booleanValue));
                        return null;
                    }
                }
            }
        }
        // Reached when the URL did not parse or its host was refused.
        jsBridge.complete(JsBridge.errorJson(stringArg, "不允许的请求地址：仅支持公网 http/https"), doubleArg, i);
        return null;
    }
}
