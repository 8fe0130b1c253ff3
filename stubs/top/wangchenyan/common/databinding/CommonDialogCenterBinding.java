// Stand-in for android-common's view binding of its layout common_dialog_center (com.github.wangchenyan:android-common, not served).
package top.wangchenyan.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import me.brinobex.music.R;

public final class CommonDialogCenterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final FrameLayout customLayout;
    public final TextView btnCancel;
    public final View middleLine;
    public final TextView btnConfirm;

    private CommonDialogCenterBinding(LinearLayout rootView, TextView tvTitle, TextView tvMessage, FrameLayout customLayout, TextView btnCancel, View middleLine, TextView btnConfirm) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.customLayout = customLayout;
        this.btnCancel = btnCancel;
        this.middleLine = middleLine;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommonDialogCenterBinding bind(View root) {
        // Each view is looked up by ID and kept even when missing; a generated view binding's bind
        // instead throws a NullPointerException naming the missing required ID.
        return new CommonDialogCenterBinding((LinearLayout) root,
                root.findViewById(R.id.tvTitle),
                root.findViewById(R.id.tvMessage),
                root.findViewById(R.id.customLayout),
                root.findViewById(R.id.btnCancel),
                root.findViewById(R.id.middleLine),
                root.findViewById(R.id.btnConfirm));
    }
}
