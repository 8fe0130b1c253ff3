package app.adapter;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.core.ServerTimeInterceptor;
import app.net.MemoryCookieJar;
import app.settings.AppSettings;

/**
 * Supplies one of two values chosen by kind: 0 reads setting PROPERTIES[26], any other kind builds
 * a new client on every call.
 */
public final class CacheConfigProvider implements vb.a_2 {
    public final int kind;

    public CacheConfigProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                AppSettings playingLrcRomanization = AppSettings.INSTANCE;
                return AppSettings.playingLrcRomanization.read2(playingLrcRomanization, AppSettings.PROPERTIES[26]);
            default:
                lf.y_2.a_2 okhttpBuilder = new lf.y_2.a_2();
                okhttpBuilder.a(125L);
                okhttpBuilder.b(125L);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                okhttpBuilder.A = mf.m_2.b(125L, timeUnit);
                MemoryCookieJar cookieJar = new MemoryCookieJar();
                // The check has to compare against the old jar, so it stays before the assignment;
                // C is cleared only when the jar actually changes.
                if (!cookieJar.equals(okhttpBuilder.u)) {
                    okhttpBuilder.C = null;
                }
                okhttpBuilder.u = cookieJar;
                File cacheDir = new File(AppConfig.getApplication().getExternalCacheDir() + File.separator + "music_http");
                okhttpBuilder.l = new lf.c_2(cacheDir);
                ArrayList arrayList = okhttpBuilder.c;
                // Added before the optional logger, so it comes ahead of it in list c.
                arrayList.add(ServerTimeInterceptor.instance);
                // HTTP logging is only attached when the debug switch is on
                if ((Boolean) AppConfig.debugHttpLog.getValue()) {
                    l9.c_2.a_2 builder = new l9.c_2.a_2();
                    l9.c_2.a_2.e = "MusicHttp";
                    builder.d = l9.b_2.BASIC;
                    builder.c = 5;
                    arrayList.add(new l9.c_2(builder));
                }
                return new lf.y_2(okhttpBuilder);
        }
    }
}
