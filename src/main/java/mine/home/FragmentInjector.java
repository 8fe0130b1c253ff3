/*
 * Injection entry point that the fragment component is cast to, filling in MineFragment's fields.
 */
package mine.home;

public interface FragmentInjector {
    void injectFragment(MineFragment fragment);
}
