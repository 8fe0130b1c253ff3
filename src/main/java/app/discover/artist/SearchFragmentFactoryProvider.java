/*
 * Supplies CreationExtras for a ViewModel lookup from a store owner resolved through a lazy.
 */
package app.discover.artist;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchFragmentFactoryProvider extends Lambda implements Function0 {
    public final Lazy $storeOwner$delegate;

    public SearchFragmentFactoryProvider(Lazy lazyValue) {
        super(0);
        this.$storeOwner$delegate = lazyValue;
    }

    @Override
    public final Object invoke() {
        // Reading the lazy resolves the owner on first use and reuses it afterwards.
        c1_2 owner = (c1_2) this.$storeOwner$delegate.getValue();
        androidx.lifecycle.h_2 factoryOwner = null;
        // If the owner is also an h_2, its l() result is returned; otherwise empty creation extras
        // are used.
        if (owner instanceof androidx.lifecycle.h_2) {
            factoryOwner = (androidx.lifecycle.h_2) owner;
        }
        if (factoryOwner != null) {
            return factoryOwner.l();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
