/*
 * Supplies the title text: the selected plugin source's name, or an empty string when no source is
 * selected or its name is null.
 */
package app.settings2;

import app.plugin.PluginSourceOption;

import kotlin.jvm.functions.Function0;

public final class TitleProvider implements Function0 {
    public final PluginSearchFragment fragment;

    public TitleProvider(PluginSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        PluginSourceOption option = fragment.findSelectedOption();
        String str = option != null ? option.name : null;
        return str == null ? "" : str;
    }
}
