/*
 * Calls the owner provider and casts the result to ViewModelStoreOwner; a result that is not one
 * makes the cast throw ClassCastException.
 */
package app.discover.artist;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchFragmentStoreOwnerProvider extends Lambda implements Function0 {
    public final SearchFragmentOwnerProvider $ownerProducer;

    public SearchFragmentStoreOwnerProvider(SearchFragmentOwnerProvider searchFragmentOwnerProvider) {
        super(0);
        this.$ownerProducer = searchFragmentOwnerProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
