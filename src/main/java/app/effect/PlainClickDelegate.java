/*
 * Click listener that only runs its stored action. Unlike ClickDelegate, it does not save the
 * native engine state afterwards.
 */
package app.effect;

import kotlin.jvm.functions.Function0;

import android.view.View;

import java.util.List;

public final class PlainClickDelegate implements View.OnClickListener {
    public final Function0 action;

    public PlainClickDelegate(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        List<String> list = EqualizerFragment.engineNames;
        // Nothing runs after the action, so any persistence is left to the action itself.
        this.action.invoke();
    }
}
