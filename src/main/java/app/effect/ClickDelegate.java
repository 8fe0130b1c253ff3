/*
 * Click listener that runs a stored action and then asks the native engine to save its state.
 * Every click handled here is therefore persisted.
 */
package app.effect;

import kotlin.jvm.functions.Function0;

import android.view.View;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class ClickDelegate implements View.OnClickListener {
    public final Function0 action;

    public ClickDelegate(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        List<String> list = EqualizerFragment.engineNames;
        // The action runs first, so the state saved on the next line already includes whatever the
        // action changed.
        this.action.invoke();
        NativeSoundEngine.INSTANCE.saveState();
    }
}
