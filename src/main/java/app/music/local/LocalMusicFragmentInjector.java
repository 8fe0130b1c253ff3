package app.music.local;

import music.local.LocalMusicFragment;

/**
 * Fills a LocalMusicFragment's player controller and like-song processor.
 */
public interface LocalMusicFragmentInjector {
    void injectPlaylistFragment(LocalMusicFragment fragment);
}
