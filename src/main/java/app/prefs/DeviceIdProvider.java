/*
 * Supplies a per-device string computed on demand: invoke reads the secure Android ID, substitutes
 * the package name when that ID is unusable, and trims the MD5 hex of the result; the shared
 * instance is the function SharedPrefStore passes to LazyKt.lazy.
 */
package app.prefs;

import com.blankj.utilcode.util.EncryptUtils;

import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Derives an 8-character key from the Android ID, falling back to the package name
public final class DeviceIdProvider extends Lambda implements Function0 {
    /**
     * Stateless single instance; arity 0 marks it as a no-argument Kotlin function.
     */
    public static final DeviceIdProvider instance = new DeviceIdProvider(0);

    public DeviceIdProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        String androidId = Settings.Secure.getString(Utils.getApp().getContentResolver(), "android_id");
        // A null ID and this one fixed value are both turned into empty, so the next check
        // replaces them with the package name.
        if ("9774d56d682e549c".equals(androidId) || androidId == null) {
            androidId = "";
        }
        if (androidId.length() == 0) {
            androidId = Utils.getApp().getPackageName();
        }
        androidId.getClass();
        // The 32-character MD5 hex is cut to its first 8 ASCII characters, which become the 8 key
        // bytes DES needs.
        return EncryptUtils.encryptMD5ToString(androidId).substring(0, 8);
    }
}
