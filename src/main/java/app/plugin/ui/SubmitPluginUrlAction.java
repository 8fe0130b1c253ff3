/*
 * Handles the buttons of the plugin URL dialog. Action id 0 reads and trims the typed address: an
 * empty result shows a toast and leaves the dialog open, otherwise the dialog closes and the URL
 * goes to urlSink. Any other id only dismisses the dialog.
 */
package app.plugin.ui;

import android.text.Editable;
import dialog2.CommonDialog;
import app.effect.StereoWidthSectionBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import ui.binding.DialogPluginUrlBinding;
import com.blankj.utilcode.util.ToastUtils;

public final class SubmitPluginUrlAction implements Function2 {
    public final StereoWidthSectionBuilder urlSink;

    public SubmitPluginUrlAction(StereoWidthSectionBuilder urlSink) {
        this.urlSink = urlSink;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CommonDialog dialog = (CommonDialog) obj;
        int actionId = ((Integer) obj2).intValue();
        dialog.getClass();
        if (actionId != 0) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }

        String urlInput = null;
        // customViewHolder may be null or hold empty text; both cases count as empty input and
        // reach the toast below.
        DialogPluginUrlBinding binding = (DialogPluginUrlBinding) dialog.customViewHolder;
        if (binding != null) {
            Editable s = binding.etInput.getText();
            if (s != null) {
                urlInput = StringsKt.trim(s.toString()).toString();
            }
        }

        if (urlInput == null || urlInput.length() == 0) {
            ToastUtils.showShort("请输入插件地址");
        } else {
            dialog.dismiss();
            this.urlSink.invoke(urlInput);
        }
        return Unit.INSTANCE;
    }
}
