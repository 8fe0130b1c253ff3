/*
 * Click listener that ignores the clicked view and forwards every click to the held SwitchAction.
 */
package app.plugin.ui;

import android.view.View;

import java.util.List;

public final class DismissClickListener implements View.OnClickListener {
    public final SwitchAction action;

    public DismissClickListener(SwitchAction switchAction) {
        this.action = switchAction;
    }

    @Override
    public final void onClick(View view) {
        List<String> entries = PluginGuideFragment.ENTRIES;
        this.action.a();
    }
}
