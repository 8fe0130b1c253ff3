package app.effect;

import android.view.View;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class ClickDelegate implements View.OnClickListener {
    public final vb.a_2 action;

    public ClickDelegate(vb.a_2 function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        List<String> list = EqualizerFragment.engineNames;
        this.action.a();
        // Engine state is saved after every click, once the wrapped action has run.
        NativeSoundEngine.INSTANCE.saveState();
    }
}
