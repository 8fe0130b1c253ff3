package app.search;

import search.SearchFragment;

/**
 * Fills a SearchFragment's player controller and like-song processor.
 */
public interface SearchFragmentInjector {
    void injectSearchFragment(SearchFragment fragment);
}
