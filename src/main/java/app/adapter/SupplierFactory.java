/*
 * Function0 selected by action. Action 0 reads the speed percent. Action 1 reads the pitch
 * percent. Action 2 returns a Handler for the main thread. Any other value returns a new HTTP
 * client.
 */
package app.adapter;

import android.os.Handler;
import android.os.Looper;

import app.effect.EqualizerFragment;
import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import java.util.List;
import kotlin.ranges.RangesKt;

public final class SupplierFactory implements Function0 {
    public final int action;

    public SupplierFactory(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                // Returns the stored speed percent unchanged. SettingsSetter's action 0 writes
                // this value.
                return AppSettings.playbackSpeedPercent.read(appSettings, AppSettings.PROPERTIES[15]);
            case 1:
                List<String> names = EqualizerFragment.engineNames;
                AppSettings appSettings2 = AppSettings.INSTANCE;
                appSettings2.getClass();
                // The stored pitch is clamped to 50 through 200 on read, matching SettingsSetter's
                // write. For example, a stored 300 is returned as 200.
                return RangesKt.coerceIn((int) AppSettings.playbackPitchPercent.read(appSettings2, AppSettings.PROPERTIES[14]), 50, 200);
            case 2:
                // A fresh Handler on the main looper is created on each call, so posted work runs
                // on the UI thread.
                return new Handler(Looper.getMainLooper());
            default:
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Connect and read timeouts are both 5 seconds, and connection failures are
                // retried. A new client is built on every call.
                builder.connectTimeout(5L, java.util.concurrent.TimeUnit.SECONDS);
                builder.readTimeout(5L, java.util.concurrent.TimeUnit.SECONDS);
                builder.retryOnConnectionFailure(true);
                return builder.build();
        }
    }
}
