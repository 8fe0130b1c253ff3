/*
 * Static helpers for the app's dialogs. Three builder methods fill a DialogBuilder with a title, a
 * body, a two-entry item list and a click listener, then hand it to DialogLauncher. addDialogItem
 * inflates a row into a container and returns a DialogItemHolder, through which callers can later
 * set the row's click action and mark. Option and Toggle are value types with field-wise equality.
 */
package dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;


import ui.binding.AppInputDialogBinding;
import ui.binding.MessageDialogBinding;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import me.brinobex.music.R;

import dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

/**
 * 通用弹窗与弹窗列表项的静态工具方法
 */
public final class DialogHelper {

    public static void limitScrollHeight(Context context, ScrollView scrollView) {
        context.getClass();
        scrollView.getClass();
        float density = context.getResources().getDisplayMetrics().density;
        // Caps the height at 420 density-independent pixels, converted to pixels and truncated. At
        // density 2.75 that is 1155 px; at 1.5 it is 630 px.
        int maxHeight = (int) (420 * density);
        // Posting defers applying the cap to the view's message queue, so it runs later on the UI
        // thread, not during this call.
        scrollView.post(new MaxHeightRunnable(scrollView, maxHeight));
    }

    public static void showConfirmDialog(
            Context context,
            String title,
            String message,
            String confirmText,
            Function0<Unit> onConfirm,
            int $mask
    ) {
        // When bit 8 of $mask is set, the passed confirmText is discarded and the default label is
        // used instead.
        if (($mask & 8) != 0) {
            confirmText = "确定";
        }

        DialogBuilder builder = new DialogBuilder(context);
        builder.title = title;
        builder.message = message;
        builder.centerMessage = false;
        // Entry 0 is the confirm label and entry 1 the cancel label. ConfirmItemListener wraps
        // onConfirm for these entries.
        builder.items = Arrays.asList(
                confirmText,
                "取消");
        builder.itemClickListener = new ConfirmItemListener(onConfirm);
        DialogLauncher.show(builder);
    }

    public static void showInfoDialog(Context context, String title, String message) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.title = title;
        MessageContentBinder contentBinder = new MessageContentBinder(context, message);
        // The message goes into a custom MessageDialogBinding view rather than into
        // builder.message, and CloseItemListener is given no callback.
        builder.setCustomView(Reflection.getOrCreateKotlinClass(MessageDialogBinding.class), contentBinder);
        builder.items = Arrays.asList("知道了", "");
        builder.itemClickListener = new CloseItemListener(null);
        DialogLauncher.show(builder);
    }

    public static void showInputDialog(
            Context context,
            String title,
            CharSequence initialContent,
            Function1 onConfirm,
            int $mask
    ) {
        // When bit 8 of $mask is set, initialContent becomes an empty string. Otherwise a null
        // initialContent throws NullPointerException at the getClass check.
        if (($mask & 8) != 0) {
            initialContent = "";
        }
        initialContent.getClass();

        DialogBuilder builder = new DialogBuilder(context);
        builder.title = title;
        InputContentBinder contentBinder = new InputContentBinder(initialContent);
        builder.setCustomView(Reflection.getOrCreateKotlinClass(AppInputDialogBinding.class), contentBinder);
        builder.items = Arrays.asList(
                "确定",
                "取消");
        // InputItemListener receives the empty-input message and onConfirm.
        builder.itemClickListener = new InputItemListener("内容不能为空", onConfirm);
        builder.fullWidth = false;
        DialogLauncher.show(builder);
    }

    public static final class Option {
        public final CharSequence title;
        public final CharSequence desc;
        public final boolean selected;
        public final Function0<Unit> onClick;

        public Option(
                CharSequence title,
                CharSequence desc,
                boolean selected,
                Function0<Unit> onClick
        ) {
            this.title = title;
            this.desc = desc;
            this.selected = selected;
            this.onClick = onClick;
        }

        /**
         * Mask bit 2 sets desc to null and bit 4 forces selected to false. For example, mask 6
         * with ("A", "b", true, f) builds Option("A", null, false, f).
         */
        public Option(CharSequence title, String desc, boolean selected, Function0<Unit> onClick, int $mask) {
            this(
                    title,
                    ($mask & 2) != 0 ? null : desc,
                    ($mask & 4) != 0 ? false : selected,
                    onClick
            );
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Option)) return false;
            Option other = (Option) object;
            // onClick takes part in equality, so two options with equal text but different
            // callback objects are not equal.
            return Intrinsics.areEqual(this.title, other.title)
                    && Intrinsics.areEqual(this.desc, other.desc)
                    && this.selected == other.selected
                    && Intrinsics.areEqual(this.onClick, other.onClick);
        }

        @Override
        public int hashCode() {
            // title and onClick must be non-null here, while a null desc counts as 0. 1231 and
            // 1237 are the same values Boolean.hashCode uses.
            int hash = title.hashCode();
            hash = 31 * hash + (desc == null ? 0 : desc.hashCode());
            hash = 31 * hash + (selected ? 1231 : 1237);
            hash = 31 * hash + onClick.hashCode();
            return hash;
        }

        @Override
        public String toString() {
            return "Option(title=" + title
                    + ", desc=" + desc
                    + ", selected=" + selected
                    + ", onClick=" + onClick + ")";
        }

    }

    public static final class DialogItemHolder {
        public final View root;
        public final TextView mark;
        public final TextView descView;

        public DialogItemHolder(View root) {
            this.root = root;
            mark = root.findViewById(R.id.tvMark);
            descView = (TextView) root.findViewById(R.id.tvDesc);
        }

        public void setOnClick(Function0<Unit> onClick) {
            root.setOnClickListener(v -> onClick.invoke());
        }

        public void setMarkVisible(boolean visible) {
            mark.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static DialogItemHolder addDialogItem(
            LinearLayout container,
            CharSequence title,
            CharSequence desc
    ) {
        // Inflating with attachToRoot false and then calling addView applies the container's
        // layout params, while the inflated item stays the returned root.
        View item = LayoutInflater.from(container.getContext())
                .inflate(R.layout.dialog_app_item, container, false);

        TextView tvTitle = item.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        container.addView(item);

        DialogItemHolder holder = new DialogItemHolder(item);
        CharSequence descText = (desc == null) ? "" : desc;
        holder.descView.setText(descText);
        // A null or empty desc hides the description line; any other text shows it.
        holder.descView.setVisibility(desc == null || desc.length() == 0 ? View.GONE : View.VISIBLE);
        return holder;
    }


    public static final class Toggle {
        public final String title;
        public final String desc;
        public final boolean checked;

        public Toggle(String title, String desc, boolean checked) {
            this.title = title;
            this.desc = desc;
            this.checked = checked;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Toggle)) return false;
            Toggle other = (Toggle) object;
            // title and desc must be non-null, because equals and hashCode call their methods
            // directly.
            return this.title.equals(other.title)
                    && this.desc.equals(other.desc)
                    && this.checked == other.checked;
        }

        @Override
        public int hashCode() {
            int hash = title.hashCode();
            hash = 31 * hash + desc.hashCode();
            hash = 31 * hash + (checked ? 1231 : 1237);
            return hash;
        }

        @Override
        public String toString() {
            return "Toggle(title=" + title
                    + ", desc=" + desc
                    + ", checked=" + checked + ")";
        }
    }
}
