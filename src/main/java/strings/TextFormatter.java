package strings;

/** R8-outlined string building: joins its parts in order. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String format(String first, String second) {
        return first + second;
    }
}
