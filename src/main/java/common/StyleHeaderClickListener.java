/*
 * Forwards a row click to a new StyleSheetClickListener built around the held lyric adjust
 * fragment, passing the same view along.
 */
package common;

import android.view.View;

import app.adapter.StyleSheetClickListener;
import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * The lyric style row opens the style sheet (StyleSheetClickListener).
 */
public final class StyleHeaderClickListener implements View.OnClickListener {
    public final LyricAdjustFragment fragment;

    public StyleHeaderClickListener(LyricAdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A new instance is made on each click, so none is kept between clicks.
        new StyleSheetClickListener(fragment).onClick(view);
    }
}
