package app.mine.home;

import mine.home.FragmentInjector;

/**
 * The fragment component's entry point for MineFragment; its BaseHiltFragment reaches it as FragmentInjector.
 */
public interface MineFragmentInjector extends FragmentInjector {
}
