package app.mine.playlist;

import androidx.lifecycle.s_2;

/**
 * Bound to one playlist detail page; each call of b starts a rename with the text it receives.
 */
public final class TextSubmitAction implements vb.l_2 {
    public final PlaylistDetailFragment fragment;

    public TextSubmitAction(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object b(Object arg0) {
        String newName = (String) arg0;
        PlaylistDetailFragment playlistDetailFragment = this.fragment;
        c0.m_2.c(s_2.b(playlistDetailFragment), null, null, new RenamePlaylistCoroutine(playlistDetailFragment, newName, null), 3);
        return hb.t_2.a;
    }
}
