/*
 * Resolves the ViewModel store owner by invoking ParentFragmentProvider and casting the result.
 * HomeFragment wraps this in the Lazy that the store, factory and extras providers share.
 */
package app.home;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final ParentFragmentProvider parentProvider;

    public StoreOwnerProvider(ParentFragmentProvider parentProvider) {
        super(0);
        this.parentProvider = parentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.parentProvider.invoke();
    }
}
