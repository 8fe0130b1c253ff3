package app.mine.like;

import mine.like.FragmentInjector;

/**
 * The fragment component's entry point for SongListFragment; its HiltFragment reaches it as FragmentInjector.
 */
public interface SongListFragmentInjector extends FragmentInjector {
}
