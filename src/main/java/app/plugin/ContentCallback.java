/*
 * A single Function1 whose behavior is chosen by type. Type 0 clears PluginScanHub.currentJob if
 * it still refers to the captured job. Any other type fills the given LinearLayout with one
 * strategy row per entry in SourceSwitchSettings' platform order, and each row gets a
 * StrategyItemListener bound to its index.
 */
package app.plugin;

import android.widget.LinearLayout;

import app.plugin.ui.StrategySettingsFragment;
import app.settings.SourceSwitchSettings;
import app.ui.StrategyItemListener;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ContentCallback implements Function1 {
    /**
     * 0 selects job cleanup; every other value selects row building. The meaning of value depends
     * on it.
     */
    public final int type;
    public final Object value;

    public ContentCallback(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.type) {
            case 0: {
                kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) this.value;
                // The reference comparison keeps a newer job from being cleared when it replaced
                // the captured one.
                if (PluginScanHub.currentJob == job) {
                    PluginScanHub.currentJob = null;
                }
                return Unit.INSTANCE;
            }
            default: {
                StrategySettingsFragment fragment = (StrategySettingsFragment) this.value;
                LinearLayout layout = (LinearLayout) it;
                // The list is fetched once, and this same list instance is passed to every row's
                // listener.
                ArrayList list = SourceSwitchSettings.instance.getPlatformOrder();
                int size = list.size();
                int index = 0;
                int position = 0;
                while (position < size) {
                    Object item = list.get(position);
                    position++;
                    int nextIndex = index + 1;
                    // index can go negative only through int overflow; throwIndexOverflow throws,
                    // so the throw null after it never runs.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String name = (String) item;
                    // Each row gets its own index and the total count; for example, a three-entry
                    // order builds rows 0, 1 and 2, each told the size is 3. The three null
                    // arguments are passed as they are.
                    fragment.addStrategyItem(layout, index, list.size(), MusicSources.displayName(name), null, null, null, new StrategyItemListener(fragment, list, index));
                    index = nextIndex;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
