/*
 * Injects a HomeFragment's members; HiltFragmentBase calls it once on attach.
 */
package app.home;

public interface HomeFragmentInjector {
        void inject(HomeFragment fragment);
    }
