/*
 * Function0 whose kind chooses the action. Kind 0 launches the QQ-groups action for a MineFragment
 * in its view lifecycle scope. Any other kind shows a bottom sheet on a StrategySettingsFragment
 * for picking how many plugins, 1 to 6, race at the same time. The current setting comes from
 * SourceSwitchSettings and marks the matching option, and ToggleStateAction handles the choice.
 */
package mine.home;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.plugin.ui.StrategySettingsFragment;
import app.plugin.ui.ToggleStateAction;
import app.settings.SourceSwitchSettings;
import top.wangchenyan.common.ui.fragment.BaseFragment;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlinx.coroutines.BuildersKt;
import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import ui.binding.AppItemsDialogBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MineActions implements Function0 {
    public final BaseFragment owner;

    public final int kind;

    public MineActions(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MineFragment fragment = (MineFragment) owner;
                FragmentActivity activity = fragment.requireActivity();
                // The view lifecycle scope cancels the job when the view is destroyed;
                // getViewLifecycleOwner throws if the fragment has no view.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> QqGroupsActionKt.QqGroupsAction(fragment, activity, cont));
                return Unit.INSTANCE;
            }
            default: {
                // choose how many plugins race for the direct link
                StrategySettingsFragment fragment2 = (StrategySettingsFragment) owner;
                SourceSwitchSettings settings = SourceSwitchSettings.instance;
                // Reads the stored plugin count through the delegated property at index 1 of
                // properties.
                int i = SourceSwitchSettings.rivalsSetting.getValue(settings, SourceSwitchSettings.properties[1]);
                Context context = fragment2.requireContext();
                // IntRange is inclusive at both ends, so there are six options, 1 through 6.
                IntProgression range = new IntRange(1, 6);
                // collectionSizeOrDefault returns the range's size, 6, as the capacity; 10 is used
                // only when the size is unknown.
                ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    int it = ((IntIterator) iterator).nextInt();
                    // The label is "N 个". For 1 the subtitle says only the current source resolves
                    // the link; for 3 it says three plugins that support the platform are asked at
                    // once and the first result wins. An option is checked only when it equals the
                    // stored value, so a value outside 1..6 checks none.
                    items.add(new DialogHelper.Option(it + " 个",
                            it == 1 ? "只让当前音源自己解析"
                            : "同时喊 " + it + " 个支持该平台的插件，谁先拿到用谁",
                            i == it, new ToggleStateAction(it, fragment2)));
                }
                // The six-item range never yields an empty list, so the sheet is always shown.
                if (!items.isEmpty()) {
                    DialogBuilder builder = new DialogBuilder(context);
                    builder.title = "并发抢直链的插件数";
                    ChoiceAdapter adapter = new ChoiceAdapter(context, items);
                    builder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), adapter);
                    builder.cancelable = true;
                    BottomSheetPresenter.show(builder);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
