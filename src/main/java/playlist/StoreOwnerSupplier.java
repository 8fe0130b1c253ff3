/*
 * Calls the wrapped FragmentOwnerSupplier and casts the result to ViewModelStoreOwner, so a value
 * that is not an owner fails with ClassCastException when the lazy first reads it.
 */
package playlist;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerSupplier extends Lambda implements Function0 {
    public final FragmentOwnerSupplier fragmentOwner;

    public StoreOwnerSupplier(FragmentOwnerSupplier fragment) {
        super(0);
        fragmentOwner = fragment;
    }

    @Override
    public final Object invoke() { return (ViewModelStoreOwner)this.fragmentOwner.invoke(); }
}
