/*
 * Turns OkHttp responses into JSON strings for plugin scripts and tracks calls by request id.
 * buildResponseJson collects headers and Set-Cookie values, reads a size-capped body and encodes
 * it as Base64 or decodes it as text. For text, charsetFromContentType and parseCharset choose the
 * charset. Failures become errorJson output instead. Results are written into results only through
 * complete, which drops any result whose captured sequence no longer matches requestSeq.
 * pendingCalls and results are concurrent maps because OkHttp callbacks run off the caller's
 * thread.
 */
package app.jsbridge;

import app.adapter.SettingsSupplier;

import android.util.Base64;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import app.effect.EffectTask;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network bridge for plugin scripts: turns HTTP responses into JSON strings and keeps
 * track of in-flight calls and their results.
 */
public final class JsBridge {

    // Methods that are sent without a request body.
    public static final Set<String> bodylessMethods = SetsKt.setOf(new String[]{
            "GET", "HEAD", "OPTIONS", "TRACE", "DELETE"});

    /**
     * Built by ClientFactory on first access to value and then reused; Kotlin's default lazy is
     * synchronized, so concurrent first accesses still create one instance.
     */
    public static final Lazy clientLazy = LazyKt.lazy(new ClientFactory(0));

    /**
     * Same pattern as clientLazy: SettingsSupplier runs once, on first access to value.
     */
    public static final Lazy settingsLazy = LazyKt.lazy(new SettingsSupplier(1));

    public final HostLogSink client;
    public final EffectTask config;
    /**
     * complete compares this counter with the sequence a call captured when it started; a mismatch
     * means the result is discarded.
     */
    public final AtomicInteger requestSeq = new AtomicInteger(0);
    // Finished results by request id.
    public final ConcurrentHashMap<Integer, String> results = new ConcurrentHashMap<>();
    // Calls still in flight by request id.
    public final ConcurrentHashMap<Integer, Call> pendingCalls = new ConcurrentHashMap<>();

    public JsBridge(HostLogSink client, EffectTask config) {
        this.client = client;
        this.config = config;
    }

    /**
     * Builds the JSON result for a response ({@code status}, {@code url}, {@code headers} and
     * either {@code body} or {@code bodyBase64}) and closes the response.
     */
    public static final String buildResponseJson(JsBridge bridge, String url, Response response,
                                                 boolean returnBase64) throws IOException, JSONException {
        Headers headers = response.headers();
        try (response) {
            JSONObject headersObj = new JSONObject();
            ArrayList<String> setCookies = new ArrayList<>();
            // Case-insensitive ordering merges names that differ only in case, so "Set-Cookie" and
            // "set-cookie" yield one entry and their values are fetched together once.
            Set<String> allHeaderNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            int size = headers.size();
            for (int i = 0; i < size; i++) allHeaderNames.add(headers.name(i));
            for (String name : Collections.unmodifiableSet(allHeaderNames)) {
                List<String> values = headers.values(name);
                // Cookie values are also kept as separate strings so the cookie store gets each
                // one whole, not the comma-joined copy stored in headers.
                if (name.equalsIgnoreCase("set-cookie")) setCookies.addAll(values);
                // Multiple values are joined with ", " and limit -1 means no truncation. For
                // example, Cache-Control "no-cache" and "no-store" become "no-cache, no-store"
                // under the lowercased key.
                headersObj.put(name.toLowerCase(Locale.ROOT), CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null));
            }
            // Cookies are stored under the URL the script asked for.
            CookieStore.INSTANCE.setCookies(url, setCookies);

            // Body is read up to 50 MiB.
            byte[] bodyBytes = response.body() != null
                    ? readLimited(response.body().byteStream(), 52428800)
                    : new byte[0];

            JSONObject resultObj = new JSONObject();
            resultObj.put("status", response.code());
            // This is the final request URL after any redirects, which can differ from the url
            // argument that the cookies above were stored under.
            resultObj.put("url", response.request().url().toString());
            resultObj.put("headers", headersObj);
            // NO_WRAP keeps the encoded body on one line with no newline characters.
            if (returnBase64) {
                resultObj.put("bodyBase64", Base64.encodeToString(bodyBytes,
                        Base64.NO_WRAP));
            } else {
                // The lookup uses the lowercased key written above, so a "Content-Type" header is
                // found. Example: "text/html; charset=GBK" decodes the body as GB18030.
                String contentType = headersObj.optString("content-type", "");
                Charset charset = charsetFromContentType(contentType);
                resultObj.put("body", new String(bodyBytes, charset));
            }
            return resultObj.toString();
        }
    }

    /**
     * A null or blank name gives UTF-8.
     */
    public static Charset parseCharset(String charsetName) {
        String name = charsetName;
        if (name == null || StringsKt.isBlank(name)) return Charsets.UTF_8;
        // The name is trimmed, lowercased and has underscores turned into hyphens. Example: "
        // Shift_JIS " becomes "shift-jis", which maps to Shift_JIS.
        String canon = StringsKt.replace(StringsKt.trim((CharSequence) name).toString().toLowerCase(Locale.ROOT), '_', '-', false);
        String target;
        switch (canon) {
            case "utf8":
                target = "UTF-8";
                break;
            case "utf16be":
            case "utf-16be":
                target = "UTF-16BE";
                break;
            case "utf16le":
            case "utf-16le":
                target = "UTF-16LE";
                break;
            case "unicode":
                target = "UTF-16LE";
                break;
            case "ascii":
            case "us-ascii":
                target = "US-ASCII";
                break;
            case "latin1":
            case "latin-1":
            case "iso-8859-1":
            // windows-1252 and x-cp1252 are decoded as ISO-8859-1 here.
            case "windows-1252":
            case "x-cp1252":
                target = "ISO-8859-1";
                break;
            case "gbk":
            case "gb2312":
            case "gb_2312":
            case "x-gbk":
            case "chinese":
                // GBK and GB2312 aliases are decoded with GB18030, which covers both.
                target = "GB18030";
                break;
            case "big5":
            case "cn-big5":
            case "big5-hkscs":
                target = "Big5";
                break;
            case "shift-jis":
            case "sjis":
            case "x-sjis":
            case "ms_kanji":
                target = "Shift_JIS";
                break;
            case "eucjp":
            case "x-euc-jp":
                target = "EUC-JP";
                break;
            case "euckr":
            case "korean":
            case "ks-c-5601-1987":
                target = "EUC-KR";
                break;
            default:
                // Unlisted names such as "utf-8" or "koi8-r" pass through unchanged to
                // Charset.forName.
                target = canon;
        }
        // An illegal or unsupported name throws from forName; it is caught below and falls back to
        // UTF-8.
        try {
            return Charset.forName(target);
        } catch (Exception e) {
            return Charsets.UTF_8;
        }
    }

    /**
     * Picks the charset named in a Content-Type header, falling back to the default charset.
     */
    public static Charset charsetFromContentType(String contentType) {
        String charsetName = null;
        if (contentType != null) {
            List<String> parts = new ArrayList<>();
            // Splits on ';' and trims each piece. Example: 'text/plain; Charset="utf_8"' gives
            // "text/plain" and 'Charset="utf_8"'.
            for (String p : (List<String>) StringsKt.split(contentType, new char[]{';'}, false, 0)) parts.add(StringsKt.trim((CharSequence) p).toString());
            for (String part : parts) {
                // Only the first parameter that begins exactly with "charset=" (any case) counts.
                // The quotes around its value are stripped, so the example yields utf_8, which
                // becomes UTF-8.
                if (StringsKt.startsWith(part, "charset=", true)) {
                    charsetName = StringsKt.trim(
                            StringsKt.substringAfter(part, '=', part),
                            '"');
                    break;
                }
            }
        }
        // When no charset parameter is found, the name is still null and parseCharset returns
        // UTF-8.
        return parseCharset(charsetName);
    }

    public static byte[] decodeBase64(String base64) {
        // base64 must be non-null. Empty input returns an empty array without calling the decoder.
        if (base64.length() == 0) return new byte[0];
        try {
            // Malformed input makes Android's decoder throw IllegalArgumentException; it is caught
            // and gives an empty array.
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    // Argument at index as a double, or 0 when missing or not a number.
    public static double doubleArg(int index, Object[] args) {
        // getOrNull returns null for any index outside the array, including negative ones. A boxed
        // Integer 3 gives 3.0.
        Object v = ArraysKt.getOrNull(args, index);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }

    public static String errorJson(String url, String message) {
        JSONObject result = new JSONObject();
        try {
        // Status 0 marks a call that produced no HTTP response, and headers is always an empty
        // object.
        result.put("status", 0);
        result.put("url", url);
        result.put("headers", new JSONObject());
        result.put("error", message);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers need no handler.
            throw new IllegalStateException(e);
        }
        return result.toString();

    }

    // Reads the stream until its end or until more than maxBytes have come in, then closes it.
    public static byte[] readLimited(InputStream stream, int maxBytes) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int totalBytes = 0;
        try (stream) {
            int bytesRead;
            // A read of 0 bytes keeps looping; only -1 ends the stream.
            while ((bytesRead = stream.read(buffer)) >= 0) {
                totalBytes += bytesRead;
                // The chunk that pushes the total past maxBytes is dropped whole. With maxBytes
                // 10000 and two 8192-byte reads, the second read makes the total 16384, so only
                // 8192 bytes are returned.
                if (totalBytes > maxBytes) break;
                output.write(buffer, 0, bytesRead);
            }
        }
        return output.toByteArray();
    }

    public static String stringArg(Object[] args, int index, String fallback) {
        Object v = ArraysKt.getOrNull(args, index);

        // Missing indexes and non-String values, such as numbers, both give the fallback.
        return v instanceof String ? (String) v : fallback;
    }

    // Stores a result unless a newer request sequence has started meanwhile.
    public final void complete(String resultJson, int requestId, int currentSeq) {
        if (requestSeq.get() != currentSeq) return;
        // A repeated requestId overwrites the earlier stored result.
        results.put(requestId, resultJson);
    }

    public static final class Sentinel {}
}
