package app.mine.playlist;

import app.music.entity.SongEntity;
import androidx.lifecycle.s_2;

/**
 * Menu action bound to one song on one playlist page; each call starts an ExtraMenuCoroutine for
 * that song.
 */
public final class RemoveFromPlaylistAction implements vb.l_2 {
    public final PlaylistDetailFragment fragment;
    public final SongEntity song;

    public RemoveFromPlaylistAction(PlaylistDetailFragment fragment, SongEntity song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public final Object b(Object arg0) {
        PlaylistDetailFragment playlistDetailFragment = this.fragment;
        // Uses the song captured when the menu was built, not one looked up again at click time.
        c0.m_2.c(s_2.b(playlistDetailFragment), null, null, new ExtraMenuCoroutine(playlistDetailFragment, this.song, null), 3);
        return hb.t_2.a;
    }
}
