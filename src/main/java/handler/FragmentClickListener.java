package handler;

import android.view.View;

import app.plugin.ui.EffectPanelAction;

/**
 * Click actions of a fragment, chosen by kind. Kind 2 is "手动添加" of the plugin list: it shows
 * the install-from-URL dialog (EffectPanelAction kind 0).
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FragmentClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 2:
                new EffectPanelAction(0, this.target).invoke();
                break;
            default:
                break;
        }
    }
}
