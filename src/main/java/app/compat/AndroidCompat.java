/*
 * Reads the Android SDK level once, when the nested holder class is first initialized, using
 * reflection so the code also loads where the Android framework classes are absent.
 */
package app.compat;

import compat.ThrowableSuppressor;

public final class AndroidCompat
extends ThrowableSuppressor {
    public static final class SdkInt {
        // Build.VERSION.SDK_INT read by reflection, or null when unavailable or not positive
        public static final Integer sdkInt;

        static {
            Integer sdkVersion;
            try {
                // get(null) reads a static field. Any failure, such as the class not being found
                // on a plain JVM, lands in the catch and yields null.
                Object object = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (!(object instanceof Integer)) {
                    object = null;
                }
                sdkVersion = (Integer)object;
            }
            catch (Throwable throwable) {
                sdkVersion = null;
            }
            // A zero or negative level is treated the same as a missing one.
            if (sdkVersion == null || sdkVersion <= 0) {
                sdkVersion = null;
            }
            sdkInt = sdkVersion;
        }
    }
}
