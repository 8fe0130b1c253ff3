package app.playlist;

/**
 * 由组件实现，在 PlaylistSheet 首次附加时被回调。
 */
public interface SheetCallback {
    /**
     * InjectableBottomSheet guards this with its injected flag, so it runs at most once per sheet
     * instance.
     */
    void attachTo(PlaylistSheet playlistSheet);
}
