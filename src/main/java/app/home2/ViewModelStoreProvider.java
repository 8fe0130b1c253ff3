package app.home2;

import androidx.lifecycle.c1_2;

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
        // Reads the store from the shared lazy owner, the same owner the factory and extras
        // producers use.
        return ((c1_2) ((Lazy) lazyOwner).getValue()).n();
    }
}
