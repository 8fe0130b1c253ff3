/*
 * Reads small text files from a fixed list of hosts, falling back from one host to the next. A
 * backup host that answers is remembered, so later lookups try it first. getHosts orders the
 * hosts, tryHosts walks them with a caller's fetch function, and fetchText is a fetch that asks
 * for a fresh network response. The object is also a preference store backed by remote_prefs, and
 * workingHostKey reads and writes the remembered host against this store.
 */
package app.update;

import android.util.Log;

import app.adapter.SupplierFactory;
import top.wangchenyan.common.CommonApp;
import app.plugin.ui.ClientFactory;
import app.prefs.PrefStore;
import app.prefs.SharedPrefStore;
import app.remote.UrlReader;

import kotlin.reflect.KProperty;

import kotlin.io.CloseableKt;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;


import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;



import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfig implements PrefStore {

    public static final List<String> HOSTS;

    public static final StringPref workingHostKey;

    public static final Lazy configLazy;

    public static final KProperty<Object>[] properties;

    public static final Lazy hostsLazy;

    public static final RemoteConfig INSTANCE;

    public final SharedPrefStore prefs = new SharedPrefStore(CommonApp.getApp(), "remote_prefs", false);

    static {
        // properties[0] stands for the workingHost property and is passed to workingHostKey on
        // every read and write.
        kotlin.jvm.internal.MutablePropertyReference1Impl workingHostProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(RemoteConfig.class, "workingHost", "getWorkingHost()Ljava/lang/String;", 0);
        properties = new KProperty[]{workingHostProperty};
        // Building INSTANCE creates the remote_prefs store from CommonApp.getApp() during class
        // initialization.
        INSTANCE = new RemoteConfig();
        HOSTS = CollectionsKt.listOf(new String[]{"https://primary.example", "https://backup.example", "http://203.0.113.10"});
        // An empty default means no host is remembered, and getHosts then returns the fixed order.
        workingHostKey = new PrefStore.StringPref("working_host", "");
        ClientFactory clientFactory = new ClientFactory(1);
        // The client is built on the first getClient call and shared after that.
        configLazy = LazyKt.lazy(clientFactory);
        SupplierFactory supplierFactory = new SupplierFactory(3);
        hostsLazy = LazyKt.lazy(supplierFactory);
    }

    // Appends a timestamp query parameter so caches are bypassed.
    public static String withTimestamp(String str) {
        StringBuilder sb = new StringBuilder(str);
        // "a/b.txt" becomes "a/b.txt?_t=<millis>" and "a?x=1" becomes "a?x=1&_t=<millis>". A new
        // value on each call makes each URL distinct.
        if (StringsKt.contains(str, '?', false)) {
            sb.append('&');
        } else {
            sb.append('?');
        }
        sb.append("_t=" + System.currentTimeMillis());
        return sb.toString();
    }

    public static String fetchText(OkHttpClient client, String url) {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(withTimestamp(url));
            // FORCE_NETWORK renders as a non-empty directive, so the header branch is taken and
            // the request asks for a network response.
            String cacheControl = CacheControl.FORCE_NETWORK.toString();
            if (cacheControl.length() == 0) {
                builder.removeHeader("Cache-Control");
            } else {
                builder.header("Cache-Control", cacheControl);
            }
            Request request = builder.build();
            Response response = client.newCall(request).execute();
            String text;
            try {
                // A non-2xx status or a missing body gives null instead of an exception.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        text = StringsKt.trim((CharSequence) body.string()).toString();
                    } else {
                        text = null;
                    }
                } else {
                    text = null;
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            response.close();
            return text;
        } catch (Exception e) {
            Log.w("RemoteConfig", "读取 " + url + " 失败：" + e.getMessage());
            return null;
        }
    }

    public final String readText(OkHttpClient client, String path) {
        return (String) tryHosts(path, new UrlReader(1, client));
    }

    /**
     * Uses the first host from getHosts, so a remembered backup host comes first. One leading
     * slash is dropped, so "/a.txt" on host H gives "H/a.txt".
     */
    public final String urlFor(String path) {
        Object host = CollectionsKt.first(getHosts());
        String trimmed = StringsKt.removePrefix(path, "/");
        return host + "/" + trimmed;
    }

    // Tries each host in turn and remembers the first backup host that answers.
    public final <T> T tryHosts(String str, Function1<? super String, ? extends T> function1) {
        Object value;
        String trimmed = StringsKt.removePrefix(str, "/");
        java.util.Iterator<String> it = getHosts().iterator();
        String message = null;
        int i = 0;
        while (it.hasNext()) {
            String next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String url = next + "/" + trimmed;
            try {
                // A thrown exception and a null result both count as a miss. Only the exception's
                // message is kept for the final log.
                value = function1.invoke(url);
            } catch (Exception e) {
                message = e.getMessage();
                Log.w("RemoteConfig", str + " 在 " + url + " 上失败：" + e.getMessage());
                value = null;
            }
            if (value != null) {
                // For example, with hosts [A, B, C], A throws and B returns text, so i is 1, B is
                // saved and the next getHosts returns [B, A, C]. A success at index 0 saves
                // nothing, so a remembered host stays first.
                if (i > 0) {
                    KProperty<Object> kProperty = properties[0];
                    workingHostKey.write(INSTANCE, kProperty, next);
                    Log.i("RemoteConfig", str + " 改用备用域名 " + next);
                }
                return (T) value;
            }
            i = i2;
        }
        // After every host misses, the method returns null. The log includes the last exception
        // message if any host threw.
        Log.w("RemoteConfig", str + " 所有域名都没拿到" + (message != null ? "（最后：" + message + "）" : ""));
        return null;
    }

    /**
     * Every PrefStore read and write goes straight to the remote_prefs store.
     */
    @Override
    public final boolean getBoolean(String str, boolean z) {
        return this.prefs.getBoolean(str, z);
    }

    @Override
    public final int getInt(String str, int i) {
        return this.prefs.getInt(str, i);
    }

    public final List<String> getHosts() {
        // The music.remote.hosts setting points every host at servers on this machine (tests and local
        // runs); the working host is then not consulted.
        String localHosts = System.getProperty("music.remote.hosts");
        if (localHosts != null) {
            // Entries are split on commas without trimming, so "a, b" keeps a leading space on the
            // second host.
            return CollectionsKt.listOf(localHosts.split(","));
        }
        KProperty<Object> kProperty = properties[0];
        String workingHost = workingHostKey.read(this, kProperty);
        if (workingHost.length() == 0) {
            return HOSTS;
        }
        List<String> list = HOSTS;
        // A remembered host that is not in HOSTS is ignored, and the fixed order is returned.
        if (!list.contains(workingHost)) {
            return list;
        }
        // For example, remembered host B with HOSTS [A, B, C] yields [B, A, C]; the other hosts
        // keep their relative order.
        List list2 = CollectionsKt.listOf(workingHost);
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (!Intrinsics.areEqual((String) obj, workingHost)) {
                arrayList.add(obj);
            }
        }
        return CollectionsKt.plus((java.util.Collection) list2, (Iterable) arrayList);
    }

    @Override
    public final String getString(String str, String str2) {
        return this.prefs.getString(str, str2);
    }

    @Override
    public final void putBoolean(String str, boolean z) {
        this.prefs.putBoolean(str, z);
    }

    @Override
    public final void putInt(String str, int i) {
        this.prefs.putInt(str, i);
    }

    @Override
    public final void putString(String str, String str2) {
        this.prefs.putString(str, str2);
    }

    public static OkHttpClient getClient() {
        return (OkHttpClient) configLazy.getValue();
    }
}
