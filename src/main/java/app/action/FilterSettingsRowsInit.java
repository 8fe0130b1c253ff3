/*
 * Appends the filter section to a settings card: a filter-by-size row followed by a
 * filter-by-duration row. Each row shows the label of the currently stored threshold and opens its
 * own setup action when tapped. The values are read straight from AppSettings delegates through
 * getValue with entries of delegatedProperties. Labels are resolved by
 * SettingsActivity.lookupOptionLabel from a pair of label and value arrays.
 */
package app.action;

import android.widget.LinearLayout;

import app.prefs.PrefStore;
import app.settings.AppSettings;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;

/**
 * 追加过滤设置行：
 * 按大小过滤和按时长过滤
 *
 * @param settingsActivity 关联的设置页面 Activity
 */
public final class FilterSettingsRowsInit implements Function1 {
    public final SettingsActivity settingsActivity;

    public FilterSettingsRowsInit(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be the LinearLayout that receives both rows; another type throws
        // ClassCastException.
        LinearLayout cardContainer = (LinearLayout) o;

        // cardContainer: 设置项容器

        AppSettings settings = AppSettings.INSTANCE;
        PrefStore.StringPref filterSizePref = AppSettings.filterSize;
        // Index 5 is paired with filterSize and index 6 with filterTime below; these positions
        // must stay in step with the delegate order in delegatedProperties.
        KProperty<Object>[] properties = AppSettings.delegatedProperties;
        // The label array and the value array are always passed together as a pair to
        // lookupOptionLabel.
        int res = R.array.filter_size_entries;
        int valueRes = R.array.filter_size_entry_values;

        // 依据大小阈值过滤
        // 最后一个参数是默认参数掩码

        String filterSize = filterSizePref.getValue(settings, properties[5]);
        // The last argument 40 is the default-parameter mask; it must match which optional
        // arguments are left out, here the two nulls.
        SettingsActivity.addSettingRow(
                this.settingsActivity,
                cardContainer,
                R.drawable.ic_local_music,
                "按大小过滤",
                null,
                this.settingsActivity.lookupOptionLabel(filterSize, res, valueRes),
                null,
                new FilterSizeSetupAction(this.settingsActivity),
                40
        );

        // 依据时长阈值过滤

        int timeRes = R.array.filter_time_entries;
        // This array pair plays the same role for the duration row that the size pair plays above.
        int timeValueRes = R.array.filter_time_entry_values;
        String filterTime = AppSettings.filterTime.getValue(settings, properties[6]);
        SettingsActivity.addSettingRow(
                this.settingsActivity,
                cardContainer,
                R.drawable.ic_local_music,
                "按时长过滤",
                null,
                this.settingsActivity.lookupOptionLabel(filterTime, timeRes, timeValueRes),
                null,
                new FilterTimeSetupAction(this.settingsActivity),
                40
        );

        // Unit.INSTANCE only satisfies the Function1 return type.
        return Unit.INSTANCE;
    }
}
