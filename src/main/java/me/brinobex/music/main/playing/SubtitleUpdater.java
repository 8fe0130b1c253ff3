/*
 * Receives an optional subtitle string for a FoliaPlayingActivity and shows it in the lyric label,
 * hiding the label completely when the string is null.
 */
package me.brinobex.music.main.playing;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SubtitleUpdater extends FunctionReferenceImpl implements Function1 {
    public SubtitleUpdater(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        FoliaPlayingActivity foliaPlayingActivity = (FoliaPlayingActivity) this.receiver;

        // The label is shown only while there is text
        TextView tvLrcLabel = foliaPlayingActivity.getBinding().tvLrcLabel;
        // An empty string still counts as text and keeps the label visible.
        tvLrcLabel.setVisibility(text != null ? View.VISIBLE : View.GONE);
        if (text != null) {
            tvLrcLabel.setText(text);
        }

        return Unit.INSTANCE;
    }
}
