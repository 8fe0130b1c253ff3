/*
 * Holds MusicAppWidget.provideGlance's state between resumptions: the widget, plus fields for a
 * context, a glance id, the last result and a label.
 */
package app.widget;

import android.content.Context;

/**
 * 提供 Glance
 */
@nb.e_2(c = "me.brinobex.music.appwidget.MusicAppWidget", f = "MusicAppWidget.kt", l = {59, 60}, m = "provideGlance")
public final class ProvideGlanceContinuation extends nb.c_2 {
    public Context context;
    public n1.h_2 glanceId;
    public Object result;
    public int label;
    public final MusicAppWidget widget;

    public ProvideGlanceContinuation(MusicAppWidget musicAppWidget, nb.c_2 continuationImpl) {
        super(continuationImpl);
        this.widget = musicAppWidget;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // r sets the top bit of label and re-enters provideGlance with a null first argument and
        // this holder. It returns COROUTINE_SUSPENDED whatever that call returns.
        this.label |= Integer.MIN_VALUE;
        this.widget.provideGlance(null, this);
        return mb.a_2.COROUTINE_SUSPENDED;
    }
}
