/*
 * One click listener for two behaviours chosen by kind: 0 shows a sleep-timer bottom sheet for a
 * MainActivity owner, and any other value runs owner as a Function0. The owner's type must match
 * the kind, or the cast throws.
 */
package mine.home;

import android.view.View;

import java.util.ArrayList;

import app.action.TimerSelectionAction;
import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;
import ui.binding.AppItemsDialogBinding;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * 0 means the timer sheet; every other value treats owner as a Function0.
     */
    public final int kind;

    public final Object owner;

    public MenuClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // sleep timer choices
                MainActivity activity = (MainActivity) owner;
                String title = activity.getString(R.string.menu_timer);
                String[] texts = activity.getResources().getStringArray(R.array.timer_text);
                ArrayList items = new ArrayList<>(texts.length);
                // Each option's index is its position in timer_text and is passed to
                // TimerSelectionAction; for example, the third string gets index 2.
                int index = 0;
                for (String text : texts) {
                    items.add(new DialogHelper.Option(text, null, false, new TimerSelectionAction(activity, index), 6));
                    index++;
                }
                // An empty timer_text array shows no sheet.
                if (!items.isEmpty()) {
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.title = title;
                    ChoiceAdapter adapter = new ChoiceAdapter(activity, items);
                    builder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), adapter);
                    builder.cancelable = true;
                    BottomSheetPresenter.show(builder);
                    return;
                }
                return;
            default:
                ((Function0) owner).invoke();
                return;
        }
    }
}
