/*
 * Reads the lazy store owner, resolved on first read, and returns the result of its n() call.
 */
package app.discover.artist;

import androidx.lifecycle.c1_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchFragmentStoreProvider extends Lambda implements Function0 {
    public final Lazy $storeOwner$delegate;

    public SearchFragmentStoreProvider(Lazy lazyValue) {
        super(0);
        this.$storeOwner$delegate = lazyValue;
    }

    @Override
    public final Object invoke() {
        return ((c1_2) this.$storeOwner$delegate.getValue()).n();
    }
}
