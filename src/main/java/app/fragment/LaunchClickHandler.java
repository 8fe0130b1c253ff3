/*
 * Each invocation builds a ClearHistoryCoroutine from the stored song and the owning fragment and
 * passes it to m_2.c with s_2.b of the fragment, then returns t_2.a.
 */
package app.fragment;

import android.view.View;

import androidx.lifecycle.s_2;

import app.music.entity.SongEntity;

import c0.m_2;

import hb.t_2;

import vb.l_2;

public final class LaunchClickHandler implements l_2 {

    public final HistoryFragment owner;
    public final SongEntity scope;

    public LaunchClickHandler(HistoryFragment owner, SongEntity scope) {
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public Object b(Object input) {
        View view = (View) input;
        HistoryFragment fragment = this.owner;
        m_2.c(s_2.b(fragment), null, null, new ClearHistoryCoroutine(this.scope, fragment, null), 3);
        return t_2.a;
    }
}
