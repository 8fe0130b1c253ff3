/*
 * Builds a centered dialog entirely in its constructor from a filled DialogBuilder. It inflates a
 * fixed layout and shows the title and message only when they are non-empty. It can also inflate a
 * custom view-binding class by reflection and pass the result to the builder's binder. The first
 * two list items become cancel and confirm buttons, whose clicks go to DialogButtonListener with
 * index 0 or 1.
 */
package dialog2;


import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import top.wangchenyan.common.databinding.CommonDialogCenterBinding;

import kotlin.jvm.functions.Function2;


import java.lang.reflect.Method;
import java.util.List;

import me.brinobex.music.R;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class CommonDialog extends CenterDialog {

    public final boolean fullWidth;
    /**
     * Button labels: index 0 feeds the cancel button and index 1 the confirm button; any further
     * entries are not displayed.
     */
    public final List<CharSequence> items;
    public final Function2<CommonDialog, Integer, Unit> itemClickListener;
    /**
     * Holds the builder's customBinder; it is called once, during construction, with this dialog
     * and the inflated custom binding.
     */
    public final Function2<CommonDialog, Object, Unit> buttonClickListener;
    /**
     * Set only when a custom view class is supplied; otherwise it stays null.
     */
    public ViewBinding customViewHolder;

    @SuppressWarnings("unchecked")
    public CommonDialog(DialogBuilder builder) {
        // The theme is always R.style.CommonDialog, whatever the builder holds.
        super(builder.context, R.style.CommonDialog);
        CharSequence title = builder.title;
        CharSequence message = builder.message;
        boolean centerMessage = builder.centerMessage;
        // These unchecked casts narrow the generics without checking, so a wrong element type
        // fails only when an element is read.
        items = (List<CharSequence>) builder.items;
        itemClickListener = (Function2<CommonDialog, Integer, Unit>) builder.itemClickListener;
        KClass customView = builder.customView;
        buttonClickListener = (Function2<CommonDialog, Object, Unit>) builder.customBinder;
        fullWidth = builder.fullWidth;
        super.setCancelable(builder.cancelable);
        super.setOnDismissListener(builder.dismissListener);
        // Content must be set before findViewById can find the root view in the next step.
        super.setContentView(R.layout.common_dialog_center);
        final View view = this.findViewById(R.id.dialogCommonRoot);
        CommonDialogCenterBinding binding = CommonDialogCenterBinding.bind(view);
        TextView tvTitle = binding.tvTitle;
        TextView tvMessage = binding.tvMessage;
        TextView btnCancel = binding.btnCancel;
        TextView btnConfirm = binding.btnConfirm;
        FrameLayout customLayout = binding.customLayout;
        View middleLine = binding.middleLine;
        // A null or empty title makes the view GONE, so it takes no layout space.
        if (title != null && title.length() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            // This cast assumes the title sits in a FrameLayout; any other parent raises
            // ClassCastException.
            final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tvTitle.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            tvTitle.setLayoutParams(lp);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (message != null && message.length() > 0) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
            tvMessage.setGravity(centerMessage ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        // The divider is hidden whichever buttons end up visible.
        middleLine.setVisibility(View.GONE);
        if (customView != null) {
            customLayout.setVisibility(View.VISIBLE);
            // Old children are cleared so that the binding inflated next is the only content.
            customLayout.removeAllViews();
            final Class<?> clazz = JvmClassMappingKt.getJavaClass(customView);
            try {
                // The class must expose the static inflate(LayoutInflater, ViewGroup, boolean)
                // found on generated view bindings. Passing true attaches the inflated root
                // straight into customLayout.
                final Method vbMethod = clazz.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                final Object itemBinding = vbMethod.invoke(null, LayoutInflater.from(builder.context), customLayout, true);
                customViewHolder = (ViewBinding) itemBinding;
                if (buttonClickListener != null) {
                    // The binder runs before the buttons are configured, with the binding already
                    // attached.
                    buttonClickListener.invoke(this, customViewHolder);
                }
            } catch (ReflectiveOperationException e) {
                // propagate the original exception without wrapping it
                throw rethrow(e);
            }
        } else {
            customLayout.setVisibility(View.GONE);
        }
        CharSequence firstItem;
        // The cancel button appears only for a non-empty first item. For example, ["Cancel","OK"]
        // shows both buttons, while ["","OK"] shows only confirm.
        if (items == null || (firstItem = (CharSequence) CollectionsKt.firstOrNull(items)) == null || firstItem.length() <= 0) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(CollectionsKt.firstOrNull(items));
            btnCancel.setOnClickListener(new DialogButtonListener(this, 0));
        }
        CharSequence secondItem;
        // The confirm button appears only when a second, non-empty item exists; a one-item list
        // leaves it GONE.
        if (items != null && (secondItem = (CharSequence) CollectionsKt.getOrNull(items, 1)) != null && secondItem.length() > 0) {
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setText(items.get(1));
            btnConfirm.setOnClickListener(new DialogButtonListener(this, 1));
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
