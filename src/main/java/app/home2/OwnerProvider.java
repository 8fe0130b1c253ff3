/*
 * Returns the home fragment itself, the root of the lazy owner chain used to find the view model's
 * store, factory and extras.
 */
package app.home2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class OwnerProvider extends Lambda implements Function0 {
    public final HomeFragment fragment;

    public OwnerProvider(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
