/*
 * Fills a LinearLayout on the strategy settings screen with one strategy item per installed plugin
 * from PluginRepository.sources, or with a single hint when there are none. Each item's title
 * combines the name and format label. Its status says whether any music source is bound to the
 * plugin, and its checked state comes from the exclusion list. Each item also gets a
 * PluginEnabledToggle for its switch and a PluginReorderAction holding the full list and the
 * item's own index.
 */
package app.plugin.ui;

import android.widget.LinearLayout;

import java.util.List;

import app.plugin.MusicSources;
import app.plugin.PluginRepository;
import app.plugin.PluginSource;
import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PluginListRenderer implements Function1 {

    public final StrategySettingsFragment fragment;

    public PluginListRenderer(StrategySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        LinearLayout container = (LinearLayout) obj;
        container.getClass();
        PluginRepository pluginRepository = PluginRepository.INSTANCE;
        pluginRepository.getClass();
        List plugins = (List) PluginRepository.sources.getValue();
        boolean isEmpty = plugins.isEmpty();
        final StrategySettingsFragment strategySettingsFragment = this.fragment;
        if (isEmpty) {
            strategySettingsFragment.addHint(container, "还没有安装插件，先去插件页装一个");
        } else {
            // index starts at 0 and is advanced through i2 at the end of each pass. The negative
            // check can only trigger if the counter wraps past Integer.MAX_VALUE.
            int index = 0;
            for (Object obj2 : plugins) {
                final int i2 = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                final PluginSource pluginSource = (PluginSource) obj2;
                // Both the item's index and the total count are passed to addStrategyItem for
                // every row.
                int size = plugins.size();
                String name = pluginSource.getName();
                String str = null;
                String str2;
                // This is the same format-to-label mapping used in the plugin list rows. For
                // example, a plugin named A with format "lx" gets the title "A · 落雪".
                switch (pluginSource.getFormat()) {
                    case "anime":
                        str2 = "anime";
                        break;
                    case "lx":
                        str2 = "落雪";
                        break;
                    case "musicfree":
                        str2 = "MusicFree";
                        break;
                    default:
                        str2 = "未知";
                        break;
                }
                String title = name + " · " + str2;
                // A plugin is active when any source is bound to it
                List<String> sources = MusicSources.sources;
                // The first source bound to this plugin's id ends the search. If no binding
                // matches, str stays null and the backup-source label is used.
                for (String source : sources) {
                    String visibilityTag = SourceSwitchSettings.INSTANCE.getBinding(source);
                    if (visibilityTag.equals(pluginSource.getId())) {
                        str = "当前激活音源";
                        break;
                    }
                }
                if (str == null) {
                    str = "备用音源";
                }
                String pid = pluginSource.getId();
                SourceSwitchSettings settings = SourceSwitchSettings.INSTANCE;
                settings.getClass();
                pid.getClass();
                // The exclusion list is read again for each plugin. A plugin is checked unless its
                // id appears in the list, so an empty list leaves every plugin checked.
                String excludedString = SourceSwitchSettings.excludedSetting.read(settings, SourceSwitchSettings.properties[12]);
                boolean checked = !SourceSwitchSettings.splitNonBlank(excludedString).contains(pid);
                strategySettingsFragment.addStrategyItem(container, index, size, title, str, checked, new PluginEnabledToggle(pluginSource, strategySettingsFragment), new PluginReorderAction(
                    strategySettingsFragment,
                    plugins,
                    index
                ));
                index = i2;
            }
        }
        return Unit.INSTANCE;
    }
}
