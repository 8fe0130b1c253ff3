/*
 * Builds the body of a widget using a composer slot pattern. c() reads the stored value, and q()
 * stores a new one when the slot holds the empty marker or a dependency changed. Each pass keeps a
 * size state and a ready flag, and it launches an effect that runs the j_2 loader with that flag.
 * Once ready is true, the body collects a flow of content from n_2 and draws it at the current
 * size. Until then, and while the collected value is null, x1_2 draws a placeholder. A dispose
 * callback tied to the session is registered last.
 */
package app.glance.widget;

import android.content.Context;

public final class WidgetContent implements vb.p_2 {
    public final g_2 state;
    public final Context context;

    public WidgetContent(Context context, g_2 state) {
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        u.l_2 composer = (u.l_2) composerArg;
        // The body is skipped only when changedArg masked with 3 equals 2 and h() is true: 6 gives
        // 6 & 3 = 2 and can skip, while 1 gives 1 and always runs.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.h()) {
            composer.k();
        } else {
            Object sizeValue = composer.c();
            u.w2_2 policy = u.w2_2.a;
            Object empty = u.l_2.a_2.a;
            if (sizeValue == empty) {
                long zeroSize = g0.b_2.b;
                g0.b_2 initialSize = new g0.b_2(zeroSize);
                int unusedMarker = u.a_2.b;
                // The same size state object goes to j_2 and is read again when the content is
                // drawn.
                u.f1_2 newSizeState = new u.f1_2<>(initialSize, policy);
                composer.q(newSizeState);
                sizeValue = newSizeState;
            }
            u.a1_2 sizeState = (u.a1_2) sizeValue;
            Boolean initial = Boolean.FALSE;
            g_2 session = state;
            boolean sessionChanged = composer.d(session);
            Context widgetContext = this.context;
            boolean changed = sessionChanged | composer.d(widgetContext);
            Object loadBlock = composer.c();
            hb.t_2 rendered = null;
            // The loader is rebuilt when either the session or the context differs from the
            // previous pass.
            if (changed || loadBlock == empty) {
                loadBlock = new j_2(session, widgetContext, sizeState, null);
                composer.q(loadBlock);
            }
            vb.p_2 loader = (vb.p_2) loadBlock;
            Object readyValue = composer.c();
            if (readyValue == empty) {
                int unusedMarker = u.a_2.b;
                // The ready flag starts false and is created once per slot, then handed to u.m2_2
                // together with the loader.
                readyValue = new u.f1_2<>(initial, policy);
                composer.q(readyValue);
            }
            u.a1_2 ready = (u.a1_2) readyValue;
            hb.t_2 unit = hb.t_2.a;
            boolean loaderChanged = composer.d(loader);
            Object effectBlock = composer.c();
            if (loaderChanged || effectBlock == empty) {
                effectBlock = new u.m2_2(loader, ready, null);
                composer.q(effectBlock);
            }
            vb.p_2 effect = (vb.p_2) effectBlock;
            lb.h_2 coroutineContext = composer.l();
            // The launched effect is keyed on the unit constant and not on effect, so a new loader
            // alone does not replace an existing u.s0_2.
            boolean unitChanged = composer.t(unit);
            Object launchedEffect = composer.c();
            if (unitChanged || launchedEffect == empty) {
                launchedEffect = new u.s0_2(coroutineContext, effect);
                composer.q(launchedEffect);
            }
            u.s0_2 effectHandle = (u.s0_2) launchedEffect;
            if ((Boolean) ready.getValue()) {
                // Each u(key) opens a group that a later p() closes, and the distinct keys keep
                // the branches apart, so every branch must stay balanced.
                composer.u(-1541018146);
                Object contentFlow = composer.c();
                // The flow is built once per slot from session.e, the context and session.f, with
                // capacity -2 and SUSPEND overflow. A later session change does not rebuild it.
                if (contentFlow == empty) {
                    b1_2 widget = session.e;
                    c_2 widgetId = session.f;
                    n_2 producer = new n_2(widget, widgetContext, widgetId, null);
                    ic.a_2 overflow = ic.a_2.SUSPEND;
                    lb.i_2 emptyContext = lb.i_2.c;
                    contentFlow = new jc.b_2<>(producer, emptyContext, -2, overflow);
                    composer.q(contentFlow);
                }
                vb.p_2 content = (vb.p_2) j.a_2.c((jc.c_2) contentFlow, null, null, composer, 2).getValue();
                if (content == null) {
                    composer.u(-1540889931);
                    composer.p();
                } else {
                    composer.u(-1540889930);
                    u3_2.c_2 options = session.h;
                    // Draws the content with the size from sizeState and the session.h options,
                    // and setting rendered to unit marks that drawing happened.
                    t3_2.a(0, ((g0.b_2) sizeState.getValue()).a, options, composer, content);
                    composer.p();
                    rendered = unit;
                }
                // Nothing was rendered: show the placeholder
                if (rendered == null) {
                    composer.u(-1296630672);
                    x1_2.a(composer, 0);
                    composer.p();
                } else {
                    composer.u(-1296636252);
                    composer.p();
                }
                composer.p();
            } else {
                composer.u(-1540810446);
                x1_2.a(composer, 0);
                composer.p();
            }
            boolean stateChanged = composer.d(session);
            Object disposeCallback = composer.c();
            if (stateChanged || disposeCallback == empty) {
                // The callback captures the current session and is replaced whenever the session
                // changes.
                disposeCallback = new f_2(0, session);
                composer.q(disposeCallback);
            }
            composer.m((vb.a_2) disposeCallback);
        }
        return hb.t_2.a;
    }
}
