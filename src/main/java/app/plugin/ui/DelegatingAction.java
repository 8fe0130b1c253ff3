/*
 * Function0 whose behaviour is picked by kind, with first and second read as different types for
 * each branch. Kind 0 starts a delete-confirmation job for a plugin in the fragment's lifecycle
 * scope. Any other kind toggles a shared flag and shows or hides an item's mark to match.
 */
package app.plugin.ui;

import dialog.DialogHelper;
import app.plugin.PluginSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;

public final class DelegatingAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DelegatingAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    PluginListFragment pluginListFragment = (PluginListFragment) this.first;
                    PluginSource pluginSource = (PluginSource) this.second;
                    // The job runs in the fragment's lifecycle scope, so it is cancelled when that
                    // lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pluginListFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConfirmDeleteJob(pluginSource, null));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The one-element array works as a mutable cell shared by every call. The XOR
                    // assignment flips flags[0] and passes the new value, so false becomes true on
                    // the first call and back to false on the second.
                    boolean[] flags = (boolean[]) this.first;
                    ((DialogHelper.DialogItemHolder) this.second).setMarkVisible(flags[0] ^= true);
                    return Unit.INSTANCE;
                }
        }
    }
}
