/*
 * BaseHiltFragment casts its generated component to this interface and calls inject once.
 */
package app.fragment;

public interface FragmentInjector {

    void inject(HistoryFragment fragment);
}
