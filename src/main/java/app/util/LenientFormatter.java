/*
 * Substitutes arguments into each "%s" of a template in order, and never fails because an
 * argument's toString throws. Arguments left over are appended in square brackets, and
 * placeholders left over stay as literal text.
 */
package app.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LenientFormatter {
    public static String lenientFormat(String template, Object ... args) {
        // A null template becomes the text "null".
        String templateText = String.valueOf(template);
        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                // A toString that throws is logged and replaced by a marker naming the class, the
                // identity hash and the exception type.
                try {
                    arg = arg.toString();
                }
                catch (Exception exception) {
                    String objectId = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectId, exception);
                    arg = "<" + objectId + " threw " + exception.getClass().getName() + ">";
                }
            }
            // Overwrites the caller's array with the string forms.
            args[i] = arg;
        }
        // Sized at 16 characters per argument plus the template, to reduce resizing.
        StringBuilder builder = new StringBuilder(args.length * 16 + templateText.length());
        int templateStart = 0;
        int argIndex = 0;
        for (; argIndex < args.length; ++argIndex) {
            int placeholderStart = templateText.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(templateText, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            // Skips the two characters of "%s". Example: template "a%sb" with arguments 1 and 2
            // gives "a1b [2]".
            templateStart = placeholderStart + 2;
        }
        builder.append(templateText, templateStart, templateText.length());
        // Arguments without a placeholder are appended in square brackets
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex++]);
            while (argIndex < args.length) {
                builder.append(", ");
                builder.append(args[argIndex++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
