package app.lx;

import android.util.Log;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class LxHostHttp {

    public static final LxHostHttp INSTANCE = new LxHostHttp();

    public static final lf.v_2 JSON_MEDIA_TYPE =
            mf.e_2.a("application/json; charset=utf-8");

    public static final ec.k_2 HTML_ENTITY_REGEX = new ec.k_2("");

    /** Shared HTTP client, created on first use. */
    public static final hb.n_2 clientLazy = new hb.n_2<>(new j2.x_2());

    /**
     * Runs the request on the IO dispatcher.
     */
    public static Object request(String url, Map params, nb.c_2 continuation) {
        return c0.m_2.i(gc.u0_2.b, new SourceLogger(url, params, null),
                continuation);
    }

    /**
     * Same as {@link #request} without extra params.
     */
    public static Object getNullable(LxHostHttp host, String url, nb.c_2 continuation) {
        return request(url, ib.y_2.c, continuation);
    }

    /**
     * Executes the request, retrying once when the call fails with an exception.
     * Returns the body of a successful response, or null.
     */
    public static final String requestWithRetry(LxHostHttp host, lf.a0_2 request) {
        lf.t_2 url = request.a;
        String method = request.b;
        int maxAttempt = 2;
        for (int i = 0; i < maxAttempt; i++) {
            Object result;
            try {
                lf.y_2 client = (lf.y_2) clientLazy.getValue();
                lf.d0_2 response = new pf.g_2(client, request).e();
                try {
                    if (!response.r) {
                        Log.w("LxHostHttp", method + " " + url + " -> " + response.f);
                        result = null;
                    } else {
                        lf.e0_2 body = response.i;
                        result = body != null ? body.q() : null;
                    }
                } catch (Throwable e) {
                    dc.j_2.a(response, e);
                    throw e;
                }
                response.close();
            } catch (Throwable e) {
                result = new hb.k_2.a_2(e);
            }

            Throwable failure = hb.k_2.a(result);
            if (failure != null) {
                Log.w("LxHostHttp", method + " " + url + " failed(" + (i + 1) + "/" + maxAttempt + ")", failure);
            }

            if (!(result instanceof hb.k_2.a_2)) {
                return (String) result;
            }
        }

        return null;
    }

    /**
     * Decodes HTML entities in text.
     */
    public static String decodeHtml(String text) {
        String decoded = ec.s_2.t(ec.s_2.t(ec.s_2.t(ec.s_2.t(ec.s_2.t(ec.s_2.t(ec.s_2.t(
                        text, "", "&"), "", "<"), "", ">"),
                "&quot;", "\""), "&#39;", "\'"), "&apos;", "\'"), "", " ");
        return HTML_ENTITY_REGEX.e(decoded, new b2.m_2(1));
    }

    /**
     * Return the first non-zero, non-null long value among multiple field names.
     */
    public static long firstPositiveLong(ag.d_2 json, String... keys) {
        for (String key : keys) {
            Object val = json.g(key);
            if (val != null) {
                Long num = val instanceof Number ? Long.valueOf(((Number) val).longValue()) :
                        ec.r_2.n(
                                ec.w_2.T(val.toString()).toString());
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
    public static String firstNonEmptyString(ag.d_2 json, String... keys) {
        for (String key : keys) {
            Object val = json.g(key);

            if (val != null) {
                if (val instanceof ag.d_2 || val instanceof ag.a_2) {
                    continue;
                }
                String s = ec.w_2.T(val.toString()).toString();
                if (s.length() > 0 && !s.equals("null") && !s.equals("0")) return s;
            }
        }
        return null;
    }

    /**
     * Hashes the text and joins the formatted digest bytes.
     */
    public static String digest(String text) {
        try {
            MessageDigest instance = MessageDigest.getInstance("");
            byte[] hash = instance.digest(text.getBytes(ec.a_2.b));
            StringBuilder builder = new StringBuilder();
            builder.append("");
            int count = 0;
            for (byte b : hash) {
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


    public static String stripHtml(String text) {
        String t = text == null ? "" : text;
        t = Pattern.compile("").matcher(t).replaceAll("");
        return ec.w_2.T(ec.s_2.t(ec.s_2.t(ec.s_2.t(
                ec.s_2.t(ec.s_2.t(t, "", "&"), "&quot;", "\""),
                "&#39;", "'"), "", "<"), "", ">")).toString();
    }


    public static String normalizeQuotes(String quoted) {
        if (!ec.w_2.y(quoted, '\'')) {
            return quoted;
        }
        StringBuilder builder = new StringBuilder(quoted.length() + 16);
        boolean inSingleQuoted = false;
        boolean inDoubleQuoted = false;
        boolean escaped = false;

        for (int index = 0; index < quoted.length(); index++) {
            char c = quoted.charAt(index);
            if (escaped) {
                builder.append(c);
                escaped = false;
                continue;
            }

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
        return builder.toString();
    }

    public static ag.a_2 parseJsonArray(String text) {
        if (text == null || ec.w_2.E(text)) {
            return null;
        }
        try {
            return new ag.a_2(text);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Parse JSON text to an object.
     * Falls back to single-quote normalized variant for broken payloads.
     */
    public static ag.d_2 parseJsonObject(String text) {
        if (text == null || ec.w_2.E(text)) {
            return null;
        }

        try {
            return new ag.d_2(text);
        } catch (Throwable e) {
            // retried below with normalized quotes
        }
        try {
            return new ag.d_2(normalizeQuotes(text));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Walks the path from obj; numeric parts index into arrays.
     */
    public static ag.a_2 getJsonArray(ag.d_2 obj, String path) {
        Object current = obj;
        for (String part : (List<String>) ec.w_2.M(path, new char[]{})) {
            if (current instanceof ag.d_2) {
                current = ((ag.d_2) current).g(part);
            } else if (current instanceof ag.a_2) {
                Integer index = ec.r_2.m(part, 10);
                if (index == null) {
                    return null;
                }
                current = ((ag.a_2) current).h(index);
            } else {
                return null;
            }
            if (current == null || current.equals(ag.d_2.b)) {
                return null;
            }
        }
        return (current instanceof ag.a_2) ? (ag.a_2) current : null;
    }

    /**
     * Extract a nested object by path from root.
     * Returns null as soon as a step is not an object.
     */
    public static ag.d_2 getJsonObject(ag.d_2 root, String path) {
        Object current = root;
        for (String part : (List<String>) ec.w_2.M(path, new char[]{})) {
            if (!(current instanceof ag.d_2)) {
                return null;
            }
            current = ((ag.d_2) current).g(part);
            if (!(current instanceof ag.d_2)) {
                return null;
            }
        }
        return (current instanceof ag.d_2) ? (ag.d_2) current : null;
    }

    /**
     * Request with custom headers and params.
     */
    public static Object requestWithHeaders(String url, Map headers, Map params,
                                            nb.c_2 continuation) {
        return c0.m_2.i(gc.u0_2.b,
                new HeadersRequestCont(url, params, headers, null), continuation);
    }

    /**
     * Request with custom params and an extra string argument.
     */
    public static Object requestWithExtra(String url, String extra, Map params,
                                          nb.c_2 continuation) {
        return c0.m_2.i(gc.u0_2.b,
                new ExtraRequestCont(url, params, extra, null), continuation);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
