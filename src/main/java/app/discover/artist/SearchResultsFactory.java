/*
 * Function0 that builds a new ListAdapter on every invoke, and every classId gives the same
 * result. SearchFragment wraps it in a lazy, so the fragment uses one adapter.
 */
package app.discover.artist;

import binding.ListAdapter;

import kotlin.jvm.functions.Function0;

public final class SearchResultsFactory implements Function0 {
    public final int classId;

    public SearchResultsFactory(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return new ListAdapter();
            default:
                return new ListAdapter();
        }
    }
}
