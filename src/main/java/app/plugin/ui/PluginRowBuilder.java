/*
 * Helpers for building plugin detail rows in code. addInfoRow appends a horizontal label/value
 * line to any LinearLayout, and createHintView makes a small text in the secondary colour for the
 * builder's context. The builder also keeps the plugin, a map, a settings callback, and an
 * insertion-ordered map of actions keyed by string.
 */
package app.plugin.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.plugin.PluginSource;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import me.brinobex.music.R;
import com.blankj.utilcode.util.SizeUtils;

public final class PluginRowBuilder {
    public final Context context;
    public final PluginSource plugin;
    public final Object pluginMap;
    /**
     * LinkedHashMap keeps keys in insertion order, so iterating over it gives the actions in the
     * order they were added.
     */
    public final LinkedHashMap<String, Function0<String>> actionsByKey;
    public final Function1 settingsHost;

    public PluginRowBuilder(Context context, PluginSource plugin, Map pluginMap, Function1 settingsHost) {
        this.context = context;
        this.plugin = plugin;
        this.pluginMap = pluginMap;
        this.settingsHost = settingsHost;
        this.actionsByKey = new LinkedHashMap<>();
    }

    public static void addInfoRow(LinearLayout layout, String label, String value) {
        LinearLayout row = new LinearLayout(layout.getContext());
        row.setOrientation(0);
        // Orientation 0 above is HORIZONTAL. Here -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so
        // the row spans the parent's width and fits its content's height, with a 6dp gap below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = SizeUtils.dp2px(6.0f);
        row.setLayoutParams(params);

        TextView labelView = new TextView(layout.getContext());
        labelView.setText(label);
        labelView.setTextSize(13.0f);
        labelView.setTextColor(labelView.getContext().getColor(R.color.common_text_h2_color));
        // The fixed 56dp width makes every label the same width, so the values in successive rows
        // line up.
        labelView.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(56.0f), -2));
        row.addView(labelView);

        TextView valueView = new TextView(layout.getContext());
        valueView.setText(value);
        valueView.setTextSize(13.0f);
        valueView.setTextColor(valueView.getContext().getColor(R.color.common_text_h1_color));
        row.addView(valueView);

        layout.addView(row);
    }

    public final TextView createHintView(String text) {
        TextView textView = new TextView(this.context);
        textView.setText(text);
        textView.setTextSize(13.0f);
        textView.setTextColor(textView.getContext().getColor(R.color.common_text_h2_color));
        textView.setPadding(0, SizeUtils.dp2px(4.0f), 0, SizeUtils.dp2px(4.0f));
        return textView;
    }
}
