package app.music.util;

/**
 * The object whose helper CrashLogHandler runs inline; it holds no state of its own.
 */
public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();

    private EmptyHolder() {
    }
}
