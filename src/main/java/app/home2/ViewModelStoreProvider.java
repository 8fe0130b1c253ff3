/*
 * Gives the view model lazy its store by resolving the shared lazy owner and taking that owner's
 * ViewModelStore, so the view model is kept in the home fragment's own store.
 */
package app.home2;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Object lazyOwner;

    public ViewModelStoreProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) ((Lazy) lazyOwner).getValue()).getViewModelStore();
    }
}
