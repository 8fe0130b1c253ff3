/*
 * Returns the HomeFragment it was built with, so StoreOwnerProvider makes that fragment itself the
 * ViewModel store owner.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentProvider extends Lambda implements Function0 {
    public final HomeFragment fragment;

    public ParentFragmentProvider(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
