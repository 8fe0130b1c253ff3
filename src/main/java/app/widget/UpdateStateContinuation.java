/*
 * Holds MusicAppWidget.updateState's state between resumptions: the widget, a context, the last
 * result and a label.
 */
package app.widget;

import android.content.Context;

@nb.e_2(c = "me.brinobex.music.appwidget.MusicAppWidget", f = "MusicAppWidget.kt", l = {198, 205}, m = "updateState")
public final class UpdateStateContinuation extends nb.c_2 {
    public Context context;
    public Object result;
    public int label;
    public final MusicAppWidget widget;

    public UpdateStateContinuation(MusicAppWidget musicAppWidget, nb.c_2 continuationImpl) {
        super(continuationImpl);
        this.widget = musicAppWidget;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Unlike the provideGlance holder, r returns whatever updateState gives back. It calls
        // updateState after setting label's top bit, passing null for the first two arguments.
        this.label |= Integer.MIN_VALUE;
        return this.widget.updateState(null, null, this);
    }
}
