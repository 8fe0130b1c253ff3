package app.jsbridge;

import android.os.SystemClock;

import com.whl.quickjs.wrapper.JSCallFunction;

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
        int doubleArg = (int) JsBridge.doubleArg(0, objArr);
        String upperCase = JsBridge.stringArg(objArr, 1, "GET").toUpperCase(Locale.ROOT);
        upperCase.getClass();
        String object = ec.w_2.T(upperCase).toString();
        String stringArg = JsBridge.stringArg(objArr, 2, "");
        String stringArg2 = JsBridge.stringArg(objArr, 3, "{}");
        String stringArg3 = JsBridge.stringArg(objArr, 4, "");
        double doubleArg2 = JsBridge.doubleArg(5, objArr);
        double doubleArg3 = JsBridge.doubleArg(6, objArr);
        Object argAt = ib.o_2.p(7, objArr);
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
        int i = jsBridge.requestSeq.get();
        lf.t_2 request = null;
        try {
            lf.t_2.a_2 builder = new lf.t_2.a_2();
            builder.d(null, stringArg);
            request = builder.b();
        } catch (IllegalArgumentException e) {
        }
        // Only public hosts are allowed; IP literals are checked against local and private ranges
        if (request != null) {
            String asleading = request.d;
            if (asleading != null) {
                String lowerCase = asleading.toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                if (!lowerCase.equals("localhost") && !ec.s_2.p(lowerCase, ".local", false) && !lowerCase.equals("metadata.google.internal")) {
                    for (int i2 = 0; i2 < lowerCase.length(); i2++) {
                        char charAt = lowerCase.charAt(i2);
                        if (!Character.isDigit(charAt) && charAt != '.') {
                            if (ec.w_2.y(lowerCase, ':')) {
                                break;
                            }
                            lowerCase = null;
                            break;
                        }
                    }
                    if (lowerCase == null || !ec.s_2.w(lowerCase, "10.", false) && !ec.s_2.w(lowerCase, "127.", false)
                            && !ec.s_2.w(lowerCase, "192.168.", false) && !ec.s_2.w(lowerCase, "169.254.", false)
                            && !ec.s_2.w(lowerCase, "172.", false) && !ec.s_2.w(lowerCase, "0.", false) && !lowerCase.equals("::1")
                            && !ec.s_2.w(lowerCase, "fe80", false) && !ec.s_2.w(lowerCase, "fc", false) && !ec.s_2.w(lowerCase, "fd", false)) {
                        lf.t_2 httpUrl = null;
                        try {
                            lf.t_2.a_2 builder2 = new lf.t_2.a_2();
                            builder2.d(null, stringArg);
                            httpUrl = builder2.b();
                        } catch (IllegalArgumentException e2) {
                        }
                        if (httpUrl == null) {
                            jsBridge.complete(JsBridge.errorJson(stringArg, "invalid url: ".concat(stringArg)), doubleArg, i);
                            return null;
                        }
                        ag.d_2 jsonObject;
                        try {
                            jsonObject = new ag.d_2(stringArg2);
                        } catch (Exception e3) {
                            jsonObject = new ag.d_2();
                        }
                        lf.a0_2.a_2 builder3 = new lf.a0_2.a_2();
                        builder3.a = httpUrl;
                        Iterator<String> keys = jsonObject.e();
                        String str = null;
                        boolean z2 = false;
                        while (keys.hasNext()) {
                            String str2 = keys.next();
                            String optString = jsonObject.m(str2, "");
                            str2.getClass();
                            if (!ec.w_2.E(str2)) {
                                optString.getClass();
                                if (!ec.w_2.E(optString)) {
                                    String lowerCase2 = str2.toLowerCase(Locale.ROOT);
                                    lowerCase2.getClass();
                                    switch (lowerCase2) {
                                        case "cookie":
                                            z2 = true;
                                            break;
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
                                    builder3.a(str2, optString);
                                }
                            }
                        }
                        if (!z2) {
                            CookieStore cookieStore = CookieStore.INSTANCE;
                            String mapOf;
                            synchronized (cookieStore) {
                                cookieStore.load();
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
                                        String domain = ec.w_2.S(key, '|');
                                        if (host.equals(domain) || ec.s_2.p(host, "." + domain, false)) {
                                            list.add(entry);
                                        }
                                    }
                                    mapOf = ib.v_2.M(list, "; ", null, null, new ae.b2_2(1), 30);
                                }
                            }
                            if (mapOf.length() <= 0) {
                                mapOf = null;
                            }
                            if (mapOf != null) {
                                builder3.a("Cookie", mapOf);
                            }
                        }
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
                        mf.f_2 parseContentType;
                        if (JsBridge.bodylessMethods.contains(object)) {
                            parseContentType = null;
                        } else if (stringArg3.length() > 0) {
                            lf.v_2 mediaType;
                            if (str != null) {
                                try {
                                    mediaType = mf.e_2.a(str);
                                } catch (IllegalArgumentException e4) {
                                    mediaType = null;
                                }
                            } else {
                                mediaType = null;
                            }
                            hb.j_2 charsetAndType = c8.a_2.a(mediaType);
                            Charset charset = (Charset) charsetAndType.c;
                            lf.v_2 bodyType = (lf.v_2) charsetAndType.d;
                            byte[] bytes = stringArg3.getBytes(charset);
                            bytes.getClass();
                            int length = bytes.length;
                            mf.k_2.a(bytes.length, 0, length);
                            parseContentType = new mf.f_2(bodyType, length, bytes);
                        } else {
                            byte[] emptyBytes = new byte[0];
                            lf.v_2 mediaType;
                            if (str != null) {
                                try {
                                    mediaType = mf.e_2.a(str);
                                } catch (IllegalArgumentException e5) {
                                    mediaType = null;
                                }
                            } else {
                                mediaType = null;
                            }
                            long zero = 0;
                            mf.k_2.a(zero, zero, zero);
                            parseContentType = new mf.f_2(mediaType, 0, emptyBytes);
                        }
                        builder3.b(object, parseContentType);
                        long j2 = doubleArg2 > 0.0d ? (long) doubleArg2 : 30000L;
                        long longValue = ((Number) jsBridge.config.a()).longValue();
                        if (longValue < 1000L) {
                            longValue = 1000L;
                        }
                        long clamp = bc.e_2.f(j2, 1000L, longValue > 30000L ? 30000L : longValue);
                        lf.y_2.a_2 newBuilder = (doubleArg3 == 0.0d ? (lf.y_2) JsBridge.defaultClient.getValue() : (lf.y_2) JsBridge.flaggedClient.getValue()).b();
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        unit.getClass();
                        newBuilder.x = mf.m_2.b(clamp, unit);
                        pf.g_2 realCall = new pf.g_2(new lf.y_2(newBuilder), new lf.a0_2(builder3));
                        jsBridge.pendingCalls.put(doubleArg, realCall);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        realCall.B(new HttpCallback(jsBridge, doubleArg, httpUrl, elapsedRealtime, i, stringArg, booleanValue));
                        return null;
                    }
                }
            }
        }
        jsBridge.complete(JsBridge.errorJson(stringArg, "不允许的请求地址：仅支持公网 http/https"), doubleArg, i);
        return null;
    }
}
