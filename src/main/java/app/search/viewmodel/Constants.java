/*
 * Holds a single shared integer constant whose value is zero.
 */
package app.search.viewmodel;

public final class Constants {
    public static final int defaultValue = 0;
}
