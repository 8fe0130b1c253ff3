/*
 * Creates a new, empty ListAdapter on each call; SongListFragment wraps it in a lazy.
 */
package mine.like;

import binding.ListAdapter;

import kotlin.jvm.functions.Function0;

public final class AdapterFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ListAdapter<>();
    }
}
