package app.fragment;

/**
 * The fragment component's entry point for HistoryFragment; BaseHiltFragment reaches it as FragmentInjector.
 */
public interface HistoryFragmentInjector extends FragmentInjector {
}
