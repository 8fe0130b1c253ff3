/*
 * Injection entry point that InjectableFragment calls once to fill an AccountFragment.
 */
package account.ui;

public interface AccountFragmentInjector {
    void inject(AccountFragment accountFragment);
}
