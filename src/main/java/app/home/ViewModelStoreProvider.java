/*
 * Gives ViewModelLazy the ViewModelStore of the lazily resolved owner, read on each invocation, so
 * RankingViewModel lives in that owner's store.
 */
package app.home;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Object owner;

    public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
    }
}
