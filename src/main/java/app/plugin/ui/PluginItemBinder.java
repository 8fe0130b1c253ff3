/*
 * Binds one installed plugin to a list row: a format label, the name, a summary line, an update
 * tag and an enable switch. The update map decides whether the tag is shown and which version it
 * names. Row taps, more-icon taps and switch changes go to listeners built from this binder and
 * the plugin, with the row position passed to the two click listeners.
 */
package app.plugin.ui;

import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.plugin.PluginSource;
import binding.ItemBinder;
import androidx.viewbinding.ViewBinding;
import ui.binding.PluginItemBinding;
import kotlin.collections.CollectionsKt;
public final class PluginItemBinder extends ItemBinder {

    /**
     * Maps a plugin id to the version string offered by an update; the tag text prefixes that
     * string with "v".
     */
    public final Map<String, String> updatePluginMap;
    public final PluginListFragment pluginListFragment;

    public PluginItemBinder(
        HashMap hashMap,
        PluginListFragment pluginListFragment
    ) {
        hashMap.getClass();
        this.updatePluginMap = hashMap;
        this.pluginListFragment = pluginListFragment;
    }

    @Override
    public void bind(ViewBinding viewBinding, Object obj, int i) {
        PluginItemBinding pluginItemBinding = (PluginItemBinding) viewBinding;
        PluginSource pluginSource = (PluginSource) obj;
        pluginItemBinding.getClass();
        TextView textView4 = pluginItemBinding.updateTagText;
        SwitchMaterial switchMaterial = pluginItemBinding.enabledSwitch;
        TextView textView5 = pluginItemBinding.formatText;
        String name;
        // Known format ids map to display labels, and any other format gets the fallback unknown
        // label.
        switch (pluginSource.getFormat()) {
            case "anime":
                name = "anime";
                break;
            case "lx":
                name = "落雪";
                break;
            case "musicfree":
                name = "MusicFree";
                break;
            default:
                name = "未知";
                break;
        }
        textView5.setText(name);
        pluginItemBinding.nameText.setText(pluginSource.getName());
        TextView textView6 = pluginItemBinding.summaryText;
        // Summary parts are added only when non-empty, in this order: the version prefixed with v,
        // the author, the platforms joined by "/", then the description.
        List<String> mutableListOf = new java.util.ArrayList<>();
        if (pluginSource.getVersion().length() > 0) {
            mutableListOf.add("v" + pluginSource.getVersion());
        }
        if (pluginSource.getAuthor().length() > 0) {
            mutableListOf.add(pluginSource.getAuthor());
        }
        if (!pluginSource.getPlatforms().isEmpty()) {
            mutableListOf.add(CollectionsKt.joinToString(pluginSource.getPlatforms(), "/", "", "", -1, "...", null));
        }
        if (pluginSource.getDescription().length() > 0) {
            mutableListOf.add(pluginSource.getDescription());
        }
        // Parts are joined with " · ". For example, version 1.2 and author X give "v1.2 · X", and
        // with no parts the no-extra-info text is used.
        String join = CollectionsKt.joinToString(CollectionsKt.toList(mutableListOf), " · ", "", "", -1, "...", null);
        if (join.length() == 0) {
            join = "无附加信息";
        }
        textView6.setText(join);
        // 0 and 8 are View.VISIBLE and View.GONE, so the tag shows only for ids present in the
        // update map.
        textView4.setVisibility(this.updatePluginMap.containsKey(pluginSource.getId()) ? 0 : 8);
        String str = this.updatePluginMap.get(pluginSource.getId());
        if (str != null) {
            textView4.setText("可更新到 v" + str);
        }
        pluginItemBinding.root.setOnClickListener(new SearchPluginClickListener(this, pluginSource, i));
        pluginItemBinding.moreIcon.setOnClickListener(new PluginMenuClickListener(this, pluginSource, i));
        // The old listener is removed before setChecked, so restoring the stored state on a
        // recycled row does not fire a toggle handler. A new listener for this plugin is attached
        // afterwards.
        switchMaterial.setOnCheckedChangeListener(null);
        switchMaterial.setChecked(pluginSource.isEnabled());
        switchMaterial.setOnCheckedChangeListener(new PluginEnableCheckListener(this, pluginSource));
    }
}
