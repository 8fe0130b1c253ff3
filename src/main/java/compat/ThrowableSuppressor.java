package compat;

import java.lang.reflect.Field;

@SuppressWarnings({"rawtypes", "unused"})
public class ThrowableSuppressor extends kotlin.internal.PlatformImplementations {

    /** Android SDK level read by reflection; null when unavailable or not positive. */
    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer sdk = null;
            try {
                // Looked up by reflection so this class still loads off Android; any failure
                // leaves sdk null.
                Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = buildVersion.getField("SDK_INT");
                Object value = sdkIntField.get(null);
                if (value instanceof Integer) {
                    sdk = (Integer) value;
                }
            } catch (Throwable ignored) {
            }
            // A missing, non-Integer or non-positive value is treated as unknown.
            sdkInt = (sdk == null || sdk <= 0) ? null : sdk;
        }
    }

    /** Uses Throwable.addSuppressed unless the SDK level is known to be below 19. */
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Integer sdk = SdkVersion.sdkInt;
        // An unknown level counts as new enough; only a known level below 19 falls back to the
        // superclass.
        if (sdk == null || sdk >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
