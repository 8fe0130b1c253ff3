/*
 * Zero-argument function that returns the HomeFragment it was built with; StoreOwnerSupplier wraps
 * it to give the view-model lazy its owner.
 */
package playlist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerSupplier extends Lambda implements Function0 {

    public final HomeFragment fragment;

    public FragmentOwnerSupplier(HomeFragment homeFragment) {
        super(0);
        fragment = homeFragment;
    }

    @Override
    public final Object invoke() { return (Object)fragment; }
}
