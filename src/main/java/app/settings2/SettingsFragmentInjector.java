package app.settings2;

/**
 * The fragment component's entry point for the plugin search tabs.
 */
public interface SettingsFragmentInjector {
    void inject(PluginSearchFragment fragment);
}
