/*
 * Produces one device identifier per install and reuses it. getDeviceId checks a volatile static
 * cache, then the remote_device preferences, and only then calls generateDeviceId. That method
 * hashes the Android ID, or a random UUID, together with brand and model. The new id is saved to
 * both the cache and the preferences, so later calls return it.
 */
package app.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.security.MessageDigest;
import java.util.UUID;

public final class DeviceIdProvider {

    public static volatile String cachedId;

    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    @SuppressLint({"HardwareIds"})
    public static String generateDeviceId(Context context) {
        try {
            String androidId;
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            } catch (Exception unused) {
                androidId = null;
            }
            // With a random UUID each generation gives a different id, so the id stays the same
            // only because it is saved to preferences.
            if (androidId == null || StringsKt.isBlank(androidId)) {
                androidId = UUID.randomUUID().toString();
            }
            String raw = "yd|" + androidId + '|' + Build.BRAND + '|' + Build.MODEL;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] input = raw.getBytes(Charsets.UTF_8);
            byte[] bytes = digest.digest(input);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // %02x prints a byte as two unsigned hex digits, so -1 becomes "ff". The 32 digest
                // bytes give 64 characters, and take keeps the first 32.
                hex.append(String.format("%02x", b));
            }
            return StringsKt.take(hex.toString(), 32);
        } catch (Throwable thrown) {
            // Rethrows the original throwable, such as a missing digest algorithm, unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressLint({"HardwareIds"})
    public final String getDeviceId(Context context) {
        String string;
        String str = cachedId;
        if (str != null) {
            return str;
        }
        // The second read under the lock stops two racing callers from generating and saving
        // different ids.
        synchronized (this) {
            string = cachedId;
            if (string == null) {
                SharedPreferences sp = context.getApplicationContext().getSharedPreferences("remote_device", 0);
                string = sp.getString("device_id", null);
                if (string == null || StringsKt.isBlank(string)) {
                    string = generateDeviceId(context);
                    // apply saves asynchronously. Meanwhile the in-memory cache set next serves
                    // this process.
                    sp.edit().putString("device_id", string).apply();
                }
                cachedId = string;
            }
        }
        return string;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
