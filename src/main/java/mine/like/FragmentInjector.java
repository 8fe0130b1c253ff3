/*
 * Injection entry point; HiltFragment casts its generated component to it and passes in the
 * SongListFragment.
 */
package mine.like;

public interface FragmentInjector {
    void inject(SongListFragment fragment);
}
