/*
 * Function0 that returns the SearchFragment it was given, and serves as the root of the owner
 * chain built in SearchFragment's constructor.
 */
package app.discover.artist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchFragmentOwnerProvider extends Lambda implements Function0 {
    public final SearchFragment fragment;

    public SearchFragmentOwnerProvider(SearchFragment searchFragment) {
        super(0);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
