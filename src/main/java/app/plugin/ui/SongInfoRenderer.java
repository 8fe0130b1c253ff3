/*
 * Fills the plugin detail dialog. It adds info rows for format, version, author, description,
 * platforms and abilities, sets the source link, and builds an input for each user variable. Each
 * input also registers a value getter under the variable's key in the owner's actionsByKey map.
 * The confirm step later calls those getters to build the map it saves.
 */
package app.plugin.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.LinkOpenClickListener;
import ui.binding.DialogPluginDetailBinding;
import app.plugin.PluginSource;
import app.plugin.PluginUserVar;
import app.plugin.PluginUserVarOption;
import dialog2.CommonDialog;
import com.blankj.utilcode.util.SizeUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SongInfoRenderer implements Function2 {
    public final PluginRowBuilder owner;

    public SongInfoRenderer(PluginRowBuilder builder) {
        this.owner = builder;
    }

    @Override
    public final Object invoke(Object dialogObject, Object bindingObject) {
        CommonDialog commonDialog = (CommonDialog) dialogObject;
        DialogPluginDetailBinding binding = (DialogPluginDetailBinding) bindingObject;
        TextView linkView = binding.tvLink;
        LinearLayout infoContainer = binding.infoContainer;
        // The containers and the getter map are cleared first, so rendering again does not
        // duplicate rows or leave getters for variables that are gone.
        infoContainer.removeAllViews();
        PluginRowBuilder owner = this.owner;
        PluginSource plugin = owner.plugin;
        String format = plugin.getFormat();
        int hashCode = format.hashCode();
        String formatLabel;
        // The branch first compares hash codes and then confirms with equals. Any format that
        // matches none of the three strings gets the "unknown" label.
        if (hashCode != 3468) {
            if (hashCode != 92962932) {
                if (hashCode == 390687249 && format.equals("musicfree")) {
                    formatLabel = "MusicFree";
                } else {
                    formatLabel = "未知";
                }
            } else if (format.equals("anime")) {
                formatLabel = "anime";
            } else {
                formatLabel = "未知";
            }
        } else if (format.equals("lx")) {
            formatLabel = "落雪";
        } else {
            formatLabel = "未知";
        }
        PluginRowBuilder.addInfoRow(infoContainer, "格式", formatLabel);
        // An empty version shows a dash. Otherwise a "v" is added in front, so version 1.2 shows
        // as v1.2.
        PluginRowBuilder.addInfoRow(infoContainer, "版本", plugin.getVersion().length() == 0 ? "—" : "v" + plugin.getVersion());
        String author = plugin.getAuthor();
        PluginRowBuilder.addInfoRow(infoContainer, "作者", author.length() == 0 ? "—" : author);
        if (plugin.getDescription().length() > 0) {
            PluginRowBuilder.addInfoRow(infoContainer, "描述", plugin.getDescription());
        }
        Collection platforms = plugin.getPlatforms();
        // An empty platform list is shown as a single dash rather than an empty string. Otherwise
        // the platforms are joined with "/", for example "a/b".
        PluginRowBuilder.addInfoRow(infoContainer, "平台",
                CollectionsKt.joinToString(platforms.isEmpty() ? CollectionsKt.listOf("—") : platforms, "/", "", "", -1, "...", null));
        if (!plugin.getAvailableMethods().isEmpty()) {
            PluginRowBuilder.addInfoRow(infoContainer, "能力", CollectionsKt.joinToString(plugin.getAvailableMethods(), "/", "", "", -1, "...", null));
        }
        linkView.setText(plugin.getSourceUrl());
        Context context = owner.context;
        ViewGroup varContainer = binding.varContainer;
        varContainer.removeAllViews();
        LinkedHashMap actionsByKey = owner.actionsByKey;
        // The owner's map is cleared here, so after this render it holds exactly one getter per
        // distinct variable key. A repeated key keeps only its last getter.
        actionsByKey.clear();
        if (!plugin.getUserVariables().isEmpty()) {
            varContainer.addView(owner.createHintView("用户变量"));
            binding.tvVarHint.setVisibility(0);
            for (PluginUserVar pluginUserVar : plugin.getUserVariables()) {
                String title = pluginUserVar.getTitle();
                // A variable with an empty title is labelled with its key instead.
                if (title.length() == 0) {
                    title = pluginUserVar.getKey();
                }
                varContainer.addView(owner.createHintView(title));
                // A value already stored in the owner's pluginMap takes priority, and the
                // variable's default is used only when the map has no entry for the key.
                String defaultValue = (String) ((Map) owner.pluginMap).get(pluginUserVar.getKey());
                if (defaultValue == null) {
                    defaultValue = pluginUserVar.getDefaultValue();
                }
                TextView view;
                if (!pluginUserVar.getOptions().isEmpty()) {
                    Iterable labelOptions = pluginUserVar.getOptions();
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(labelOptions, 10));
                    for (PluginUserVarOption pluginUserVarOption : (Iterable<PluginUserVarOption>) labelOptions) {
                        arrayList.add(pluginUserVarOption.getLabel());
                    }
                    Iterable valueOptions = pluginUserVar.getOptions();
                    ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(valueOptions, 10));
                    for (PluginUserVarOption pluginUserVarOption : (Iterable<PluginUserVarOption>) valueOptions) {
                        arrayList2.add(pluginUserVarOption.getValue());
                    }
                    view = new TextView(context);
                    view.setGravity(16);
                    view.setTextSize(14.0F);
                    view.setPadding(SizeUtils.dp2px(12.0F), 0, SizeUtils.dp2px(12.0F), 0);
                    view.setTextColor(view.getContext().getColor(me.brinobex.music.R.color.common_text_h1_color));
                    view.setBackgroundColor(view.getContext().getColor(me.brinobex.music.R.color.common_background_color));
                    view.setClickable(true);
                    // Example: options labelled A and B with values x and y, and a stored value of
                    // y. indexOf returns 1, so B is shown and the getter returns y. A stored value
                    // of z gives -1, so z itself is shown and returned, and an empty one shows the
                    // placeholder.
                    int indexOf = arrayList2.indexOf(defaultValue);
                    view.setText(indexOf >= 0 ? (CharSequence) arrayList.get(indexOf)
                            : defaultValue.length() == 0 ? "请选择" : defaultValue);
                    // This initial getter applies until a pick in the sheet replaces it with a
                    // StringAtIndexGetter.
                    actionsByKey.put(pluginUserVar.getKey(), new IndexedStringGetter(arrayList2, indexOf, defaultValue));
                    view.setOnClickListener(new OptionPickerClickListener(owner, pluginUserVar, arrayList, view, defaultValue, arrayList2));
                } else {
                    ShapeEditText shapeEditText = new ShapeEditText(context, null);
                    view = shapeEditText;
                    view.setHint(pluginUserVar.isRequired() ? "必填" : "可留空");
                    view.setText(defaultValue);
                    view.setTextSize(14.0F);
                    shapeEditText.setTextColor(view.getContext().getColor(me.brinobex.music.R.color.common_text_h1_color));
                    view.setPadding(SizeUtils.dp2px(12.0F), 0, SizeUtils.dp2px(12.0F), 0);
                    // Variables of type "password" get a different input type from other free-text
                    // variables.
                    view.setInputType(Intrinsics.areEqual(pluginUserVar.getType(), "password") ? 129 : 131073);
                    actionsByKey.put(pluginUserVar.getKey(), new EditTextValueGetter(shapeEditText));
                }
                // Every input row is given the same layout: 40dp high with an 8dp bottom margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, SizeUtils.dp2px(40.0F));
                params.bottomMargin = SizeUtils.dp2px(8.0F);
                view.setLayoutParams(params);
                varContainer.addView(view);
            }
        }
        // The link's visibility depends on whether the source URL is empty. The click handler is
        // set in both cases.
        linkView.setVisibility(plugin.getSourceUrl().length() > 0 ? 0 : 8);
        linkView.setOnClickListener(new LinkOpenClickListener(1, owner));
        return Unit.INSTANCE;
    }
}
