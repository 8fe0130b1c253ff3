/*
 * Supplies one of two values on demand, chosen by kind: kind 0 reads the stored lyric romanization
 * setting, and any other kind builds a new OkHttpClient for the music network calls. That client
 * has 125-second connect, read and write timeouts, an in-memory cookie jar, a disk cache, the
 * server time interceptor and an optional logging interceptor. Every invoke with a non-zero kind
 * builds a separate client, so callers that want one shared instance must keep the result.
 */
package app.adapter;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import kotlin.jvm.functions.Function0;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import top.wangchenyan.common.CommonApp;
import app.core.ServerTimeInterceptor;
import app.net.MemoryCookieJar;
import app.settings.AppSettings;

public final class CacheConfigProvider implements Function0 {
    public final int kind;

    public CacheConfigProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppSettings playingLrcRomanization = AppSettings.INSTANCE;
                return AppSettings.playingLrcRomanization.read(playingLrcRomanization, AppSettings.PROPERTIES[26]);
            default:
                OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
                okhttpBuilder.connectTimeout(125L, TimeUnit.SECONDS);
                okhttpBuilder.readTimeout(125L, TimeUnit.SECONDS);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                okhttpBuilder.writeTimeout(125L, timeUnit);
                MemoryCookieJar cookieJar = new MemoryCookieJar();
                // Resets the route database only when the new jar differs from the jar the builder
                // currently holds.
                if (!cookieJar.equals(okhttpBuilder.getCookieJar$okhttp())) {
                    okhttpBuilder.setRouteDatabase$okhttp(null);
                }
                okhttpBuilder.cookieJar(cookieJar);
                File cacheDir = new File(CommonApp.getApp().getExternalCacheDir() + File.separator + "music_http");
                // The cache is limited to 50 * 1024 * 1024 = 52,428,800 bytes, kept in a
                // music_http folder under the external cache directory.
                okhttpBuilder.cache(new Cache(cacheDir, 50L * 1024 * 1024));
                List arrayList = okhttpBuilder.interceptors();
                arrayList.add(ServerTimeInterceptor.instance);
                // HTTP logging is only attached when the debug switch is on
                if ((Boolean) CommonApp.getDebugHttpLog().getValue()) {
                    LoggingInterceptor.Builder builder = new LoggingInterceptor.Builder();
                    builder.tag("MusicHttp");
                    builder.setLevel(Level.BASIC);
                    builder.log(5);
                    arrayList.add(builder.build());
                }
                return okhttpBuilder.build();
        }
    }
}
