package app.effect;

import android.view.View;

/**
 * Tab chip of the sound effect page: shows the page at its position.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final EqualizerFragment fragment;

    public TabClickListener(int index, EqualizerFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectedPage = index;
        fragment.buildPage();
        fragment.refreshState();
    }
}
