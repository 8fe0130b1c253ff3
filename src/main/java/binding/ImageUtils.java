/*
 * Static helpers for building an exception message and setting an option on bitmap decode options.
 */
package binding;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class ImageUtils {

    /**
     * The message is op3 followed by op1 and op2, for example ("a", "b", "x:") gives "x:ab"; this
     * method never returns normally.
     */
    public static void throwIllegalState(Object op1, Object op2, String op3) {
        throw new IllegalStateException(new StringBuilder(op3).append(op1).append(op2).toString());
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace value) {
        options.inPreferredColorSpace = value;
    }
}
