/*
 * Writes a WidgetState into preferences for MusicAppWidget.updateState. m makes a new instance
 * with the same state and binds the given preferences object as scope. r then takes a mutable copy
 * of those preferences, writes the fields into it and returns that copy, and j runs these two
 * steps in order.
 */
package app.widget;

/**
 * For update state
 */
@nb.e_2(c = "me.brinobex.music.appwidget.MusicAppWidget$updateState$2", f = "MusicAppWidget.kt", l = {}, m = "invokeSuspend")
public final class UpdateStateLambda extends nb.i_2 implements vb.p_2 {
    // Set only by m; r casts it and calls c() on it, so r needs a scope bound first.
    public Object scope;
    public final WidgetState widgetState;

    public UpdateStateLambda(WidgetState state, lb.e_2<? super UpdateStateLambda> continuation) {
        super(2, (lb.e_2) continuation);
        this.widgetState = state;
    }

    @Override
    public final Object j(Object p1, Object p2) {
        return ((UpdateStateLambda) (Object) m((q1.e_2) p1, (lb.e_2) p2)).r(hb.t_2.a);
    }

    @Override
    public final lb.e_2<hb.t_2> m(Object obj, lb.e_2<?> continuationImpl) {
        UpdateStateLambda lambda = new UpdateStateLambda(this.widgetState, (lb.e_2) continuationImpl);
        // Without this assignment, scope in the new lambda stays null and r would throw
        // NullPointerException at preferences.c().
        lambda.scope = obj;
        return (lb.e_2<hb.t_2>) (lb.e_2) lambda;
    }

    @Override
    public final Object r(Object object) {
        q1.e_2 preferences = (q1.e_2) this.scope;
        hb.l_2.b(object);
        q1.a_2 mutablePreferences = preferences.c();
        WidgetState widgetState = this.widgetState;
        mutablePreferences.e(MusicAppWidget.TITLE_KEY, widgetState.title);
        mutablePreferences.e(MusicAppWidget.ARTIST_KEY, widgetState.artist);
        // The primitive flag is boxed before it is stored. Only title, artist and this flag are
        // written; the album field is not stored.
        Boolean isPlaying = widgetState.isPlaying;
        mutablePreferences.e(MusicAppWidget.IS_PLAYING_KEY, isPlaying);
        return mutablePreferences;
    }
}
