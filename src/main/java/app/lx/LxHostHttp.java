/*
 * Static networking and parsing helpers. request, requestWithHeaders and requestWithExtra hand
 * their arguments to a block run on the IO dispatcher. requestWithRetry runs a blocking OkHttp
 * call on one lazily built client and returns the body text or null. The remaining helpers work on
 * such text: the parse helpers turn it into org.json values or null, and the path helpers walk
 * nested values. firstPositiveLong and firstNonEmptyString pick among alternative key names, while
 * decodeHtml and stripHtml clean entity text. The lazily created client is the only shared state.
 */
package app.lx;

import android.util.Log;

import app.plugin.ui.ClientFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class LxHostHttp {

    public static final LxHostHttp INSTANCE = new LxHostHttp();

    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.get("application/json; charset=utf-8");

    /**
     * Matches numeric character references such as "&#39;" or "&#x27;". Group 1 holds the digits
     * with any x prefix. Because the class admits a-f without an x, "&#1f;" matches too.
     */
    public static final Regex HTML_ENTITY_REGEX = new Regex("&#([xX]?[0-9a-fA-F]+);");

    /** Shared HTTP client, created on first use. */
    public static final Lazy clientLazy = LazyKt.lazy(new ClientFactory(1));

    /**
     * Runs the request on the IO dispatcher.
     */
    public static Object request(String url, Map params, Continuation continuation) {
        // withContext suspends the caller while the block built from url and params runs on the IO
        // pool. The return is therefore the result or the suspension marker, with the real result
        // delivered through continuation.
        return BuildersKt.withContext(Dispatchers.getIO(), new SourceLogger(url, params, null),
                continuation);
    }

    /**
     * Same as {@link #request} without extra params.
     */
    public static Object getNullable(LxHostHttp host, String url, Continuation continuation) {
        // An empty map rather than null, so request always receives a params map.
        return request(url, MapsKt.emptyMap(), continuation);
    }

    /**
     * Executes the request, retrying once when the call fails with an exception.
     * Returns the body of a successful response, or null.
     */
    public static final String requestWithRetry(LxHostHttp host, Request request) {
        HttpUrl url = request.url();
        String method = request.method();
        // At most two attempts, and only a thrown exception leads to the second.
        int maxAttempt = 2;
        for (int i = 0; i < maxAttempt; i++) {
            Object result;
            try {
                // The first call builds the client through ClientFactory(1), and every later call
                // and retry reuses it.
                OkHttpClient client = (OkHttpClient) clientLazy.getValue();
                Response response = client.newCall(request).execute();
                try {
                    // A non-2xx status is logged as "METHOD url -> code" and yields null. Null is
                    // not a Failure, so the loop returns it at once, and a 404 gets a single
                    // attempt.
                    if (!response.isSuccessful()) {
                        Log.w("LxHostHttp", method + " " + url + " -> " + response.code());
                        result = null;
                    } else {
                        ResponseBody body = response.body();
                        // The whole body is read into one string, and a missing body also gives
                        // null.
                        result = body != null ? body.string() : null;
                    }
                } catch (Throwable e) {
                    // If reading throws, the response is closed with any close error attached to
                    // e. Then e is rethrown to the outer catch.
                    CloseableKt.closeFinally(response, e);
                    throw e;
                }
                response.close();
            } catch (Throwable e) {
                // Anything thrown by execute, reading or closing becomes a Result.Failure. That is
                // the only value that sends the loop round again.
                result = ResultKt.createFailure(e);
            }

            // Extracted only for logging, e.g. "GET url failed(1/2)" with the stack trace.
            Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (failure != null) {
                Log.w("LxHostHttp", method + " " + url + " failed(" + (i + 1) + "/" + maxAttempt + ")", failure);
            }

            // Body text, or the null from an HTTP error, ends the loop here.
            if (!(result instanceof Result.Failure)) {
                return (String) result;
            }
        }

        // Reached only after both attempts threw, so callers see the same null as for an HTTP
        // error.
        return null;
    }

    /**
     * Decodes HTML entities in text.
     */
    public static String decodeHtml(String text) {
        // Every replace is case-sensitive, so "&AMP;" stays as written. Named entities go first
        // and numeric references after.
        String decoded = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(
                        text, "&amp;", "&", false), "&lt;", "<", false), "&gt;", ">", false),
                "&quot;", "\"", false), "&#39;", "\'", false), "&apos;", "\'", false), "&nbsp;", " ", false);
        // Each match of HTML_ENTITY_REGEX is replaced by whatever HexEntityDecoder returns for it.
        return HTML_ENTITY_REGEX.replace(decoded, new HexEntityDecoder());
    }

    /**
     * Return the first non-zero, non-null long value among multiple field names.
     */
    public static long firstPositiveLong(JSONObject json, String... keys) {
        // Keys are tried in the order given, and the first usable one wins. E.g. keys "id" and
        // "songid" with {"id":0,"songid":"77"} give 77.
        for (String key : keys) {
            Object val = json.opt(key);
            if (val != null) {
                // Numbers are cut to long, so 12.9 gives 12. Anything else goes through its
                // trimmed text: " 42 " gives 42, while "4.5" or JSONObject.NULL's "null" give null
                // and are skipped.
                Long num = val instanceof Number ? Long.valueOf(((Number) val).longValue()) :
                        StringsKt.toLongOrNull(
                                StringsKt.trim((CharSequence) val.toString()).toString());
                // Zero and negatives are skipped, so a return of 0 only means that no key held a
                // positive value.
                if (num != null && num > 0) {
                    return num;
                }
            }
        }
        return 0;
    }

    /**
     * Return the first non-empty string value from multiple possible JSON key names.
     * Nested objects and arrays are skipped.
     */
    public static String firstNonEmptyString(JSONObject json, String... keys) {
        for (String key : keys) {
            Object val = json.opt(key);

            if (val != null) {
                // An object or array under a key is passed over instead of being turned into its
                // JSON text.
                if (val instanceof JSONObject || val instanceof JSONArray) {
                    continue;
                }
                String s = StringsKt.trim((CharSequence) val.toString()).toString();
                // Blank text, the word "null" (how JSONObject.NULL prints) and "0" all count as
                // missing. E.g. {"a":"0","b":" x "} with keys a and b gives "x".
                if (s.length() > 0 && !s.equals("null") && !s.equals("0")) return s;
            }
        }
        // Null rather than an empty string when every key is missing or rejected.
        return null;
    }

    /**
     * Hashes the text and joins the formatted digest bytes.
     */
    public static String digest(String text) {
        try {
            MessageDigest instance = MessageDigest.getInstance("");
            // The text is hashed as its UTF-8 bytes.
            byte[] hash = instance.digest(text.getBytes(Charsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            builder.append("");
            int count = 0;
            for (byte b : hash) {
                // A separator goes before every byte but the first, so n digest bytes carry n-1
                // separators.
                if (++count > 1) {
                    builder.append("");
                }
                builder.append(String.format("", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
            }
            builder.append("");
            return builder.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Removes markup tags, decodes five named entities and trims. Unlike decodeHtml it accepts
     * null, returning an empty string, and leaves numeric references as they are.
     */
    public static String stripHtml(String text) {
        String t = text == null ? "" : text;
        // Tags are removed before entities are decoded. So "<b>Hi</b> &lt;3" becomes "Hi <3",
        // while a tag written as "&lt;b&gt;" survives as the literal text "<b>".
        t = Pattern.compile("<[^>]*>").matcher(t).replaceAll("");
        return StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(StringsKt.replace(
                StringsKt.replace(StringsKt.replace(t, "&amp;", "&", false), "&quot;", "\"", false),
                "&#39;", "'", false), "&lt;", "<", false), "&gt;", ">", false)).toString();
    }


    /**
     * Rewrites single-quoted literals as double-quoted ones for parseJsonObject's second attempt.
     * E.g. {'a':'say "hi"'} becomes {"a":"say \"hi\""}. Double-quoted literals and backslash
     * escapes pass through unchanged.
     */
    public static String normalizeQuotes(String quoted) {
        // Text without any apostrophe is returned as the same string object.
        if (!StringsKt.contains(quoted, '\'', false)) {
            return quoted;
        }
        // Sixteen spare chars make room for the backslashes added before inner double quotes.
        StringBuilder builder = new StringBuilder(quoted.length() + 16);
        boolean inSingleQuoted = false;
        boolean inDoubleQuoted = false;
        boolean escaped = false;

        for (int index = 0; index < quoted.length(); index++) {
            char c = quoted.charAt(index);
            // The char after a backslash is copied as is, so an escaped quote never opens or
            // closes a literal.
            if (escaped) {
                builder.append(c);
                escaped = false;
                continue;
            }

            // Inside a double-quoted literal apostrophes are plain text, so "it's" is kept
            // unchanged.
            if (inDoubleQuoted) {
                if (c == '"') {
                    inDoubleQuoted = false;
                } else if (c == '\\') {
                    escaped = true;
                }
                builder.append(c);
                continue;
            }

            if (inSingleQuoted) {
                if (c == '\'') {
                    inSingleQuoted = false;
                    builder.append('"');
                } else if (c == '"') {
                    // A bare double quote inside a single-quoted literal needs escaping once its
                    // delimiters become double quotes.
                    builder.append("\\\"");
                } else if (c == '\\') {
                    builder.append(c);
                    escaped = true;
                } else {
                    builder.append(c);
                }
                continue;
            }

            if (c == '"') {
                inDoubleQuoted = true;
                builder.append(c);
            } else if (c == '\'') {
                inSingleQuoted = true;
                builder.append('"');
            } else {
                builder.append(c);
            }
        }
        // An unclosed single-quoted literal ends up with no closing quote.
        return builder.toString();
    }

    public static JSONArray parseJsonArray(String text) {
        if (text == null || StringsKt.isBlank(text)) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (Throwable e) {
            // Any parse error also yields null, the same value as for blank input.
            return null;
        }
    }

    /**
     * Parse JSON text to an object.
     * Falls back to single-quote normalized variant for broken payloads.
     */
    public static JSONObject parseJsonObject(String text) {
        if (text == null || StringsKt.isBlank(text)) {
            return null;
        }

        try {
            return new JSONObject(text);
        } catch (Throwable e) {
            // retried below with normalized quotes
        }
        try {
            // normalizeQuotes returns text without apostrophes unchanged, so such input fails a
            // second time and ends as null.
            return new JSONObject(normalizeQuotes(text));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Walks the path from obj; numeric parts index into arrays.
     */
    public static JSONArray getJsonArray(JSONObject obj, String path) {
        Object current = obj;
        for (String part : (List<String>) StringsKt.split(path, new char[]{}, false, 0)) {
            if (current instanceof JSONObject) {
                current = ((JSONObject) current).opt(part);
            } else if (current instanceof JSONArray) {
                // A non-numeric part while on an array, e.g. "first", yields null.
                Integer index = StringsKt.toIntOrNull(part, 10);
                if (index == null) {
                    return null;
                }
                current = ((JSONArray) current).opt(index);
            } else {
                // A primitive reached before the path ends stops the walk with null.
                return null;
            }
            // A missing key, an out-of-range index or a JSON null at any step yields null.
            if (current == null || current.equals(JSONObject.NULL)) {
                return null;
            }
        }
        // The walk may end on an object or a plain value, and only an array is returned.
        return (current instanceof JSONArray) ? (JSONArray) current : null;
    }

    /**
     * Extract a nested object by path from root.
     * Returns null as soon as a step is not an object.
     */
    public static JSONObject getJsonObject(JSONObject root, String path) {
        Object current = root;
        for (String part : (List<String>) StringsKt.split(path, new char[]{}, false, 0)) {
            if (!(current instanceof JSONObject)) {
                return null;
            }
            current = ((JSONObject) current).opt(part);
            // Unlike getJsonArray this never indexes into arrays: a step that lands on an array or
            // a primitive returns null.
            if (!(current instanceof JSONObject)) {
                return null;
            }
        }
        return (current instanceof JSONObject) ? (JSONObject) current : null;
    }

    /**
     * Request with custom headers and params.
     */
    public static Object requestWithHeaders(String url, Map headers, Map params,
                                            Continuation continuation) {
        // Runs the block built from url, params and headers on the IO dispatcher. As with request,
        // the caller may suspend.
        return BuildersKt.withContext(Dispatchers.getIO(),
                new HeadersRequestCont(url, params, headers, null), continuation);
    }

    /**
     * Request with custom params and an extra string argument.
     */
    public static Object requestWithExtra(String url, String extra, Map params,
                                          Continuation continuation) {
        // Same pattern as requestWithHeaders, with extra in place of headers.
        return BuildersKt.withContext(Dispatchers.getIO(),
                new ExtraRequestCont(url, params, extra, null), continuation);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
