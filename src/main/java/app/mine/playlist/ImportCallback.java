/*
 * Declares a single callback that hands an ImportFragment to its implementer.
 */
package app.mine.playlist;

public interface ImportCallback {
    void onFragmentReady(ImportFragment fragment);
}
