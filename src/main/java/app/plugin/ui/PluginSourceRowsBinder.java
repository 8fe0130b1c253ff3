/*
 * Adds one action row per music source to a LinearLayout, showing which plugin serves that source.
 * A bound plugin that exists and is enabled is shown by name. Otherwise the row names the first
 * enabled plugin whose normalized platforms include the source, and says there is no source when
 * no plugin matches. Tapping a row runs a SourcePickerAction for that source.
 */
package app.plugin.ui;

import android.widget.LinearLayout;
import app.plugin.MusicSources;
import app.plugin.PluginRepository;
import app.plugin.PluginSource;
import app.settings.SourceSwitchSettings;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class PluginSourceRowsBinder implements Function1 {
    public final StrategySettingsFragment rowHost;

    public PluginSourceRowsBinder(StrategySettingsFragment rowHost) {
        this.rowHost = rowHost;
    }

    @Override
    public Object invoke(Object container) {

        LinearLayout linearLayout = (LinearLayout) container;
        linearLayout.getClass();

        for (String source : MusicSources.sources) {
            String displayName = MusicSources.displayName(source);
            String boundSource = SourceSwitchSettings.INSTANCE.getBinding(source);

            PluginRepository repository = PluginRepository.INSTANCE;
            repository.getClass();

            PluginSource plugin = PluginRepository.findPlugin(boundSource);
            // A binding to a missing or disabled plugin is treated the same as no binding, so the
            // fallback search below runs.
            if (plugin == null || !plugin.isEnabled()) {
                plugin = null;
            }

            String description;
            if (plugin == null) {

                ArrayList enabledPlugins = PluginRepository.getEnabledPlugins();

                PluginSource matchedPlugin = null;
                for (Object element : enabledPlugins) {
                    PluginSource item = (PluginSource) element;
                    Iterable platforms = item.getPlatforms();
                    // The initial capacity is the size of platforms, or 10 when platforms is not a
                    // Collection.
                    int size = CollectionsKt.collectionSizeOrDefault(platforms, 10);
                    ArrayList normalizedPlatforms = new ArrayList(size );
                    for (String platform : (Iterable<String>) platforms) {
                        normalizedPlatforms.add(MusicSources.normalizeSource(platform));
                    }
                    // Example: the binding points at a disabled plugin, and enabled plugin P lists
                    // a platform that normalizes to this source. The loop stops at P and the row
                    // reads 跟随 P; earlier enabled plugins take precedence over later ones.
                    if (normalizedPlatforms.contains(source)) {
                        matchedPlugin = item;
                        break;
                    }
                }

                if (matchedPlugin == null) {
                    description = "暂无音源";
                } else {
                    description = "跟随 " + matchedPlugin.getName();
                }


            } else {
                description = plugin.getName();
            }
            StrategySettingsFragment rowHost = this.rowHost;
            SourcePickerAction action = new SourcePickerAction(source, rowHost);

            rowHost.addActionItem(
                    linearLayout,
                    me.brinobex.music.R.drawable.ic_playlist,
                    displayName,
                    description,
                    action);

        }

        return Unit.INSTANCE;
    }
}
