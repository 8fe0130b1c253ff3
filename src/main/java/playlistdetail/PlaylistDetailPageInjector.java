package playlistdetail;

/**
 * Fills a PlaylistDetailPage's player controller and like-song processor.
 */
public interface PlaylistDetailPageInjector {
    void injectDialogFragment(PlaylistDetailPage fragment);
}
