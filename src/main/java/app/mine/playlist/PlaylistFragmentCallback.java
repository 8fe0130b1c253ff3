/*
 * Callback through which HiltListFragmentBase passes a PlaylistDetailFragment to its component on
 * the fragment's first attach.
 */
package app.mine.playlist;

public interface PlaylistFragmentCallback {
    /**
     * Called once per fragment instance, from whichever onAttach overload runs first.
     */
    void onAttached(PlaylistDetailFragment fragment);
}
