package app.effect;

import android.view.View;

import java.util.List;

public final class PlainClickDelegate implements View.OnClickListener {
    public final vb.a_2 action;

    public PlainClickDelegate(vb.a_2 function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        List<String> list = EqualizerFragment.engineNames;
        // Unlike ClickDelegate, this does not save engine state after the action.
        this.action.a();
    }
}
