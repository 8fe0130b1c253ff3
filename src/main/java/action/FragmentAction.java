package action;

import android.view.View;

import app.plugin.ui.PluginListFragment;

/**
 * Click actions of a fragment, chosen by kind. Kind 1 is "导入本地" of the plugin list: it opens
 * the file picker for a local script.
 */
public final class FragmentAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FragmentAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 1:
                ((PluginListFragment) this.target).getFilePickerLauncher().launch(null);
                break;
            default:
                break;
        }
    }
}
