/*
 * Shows a non-cancelable dialog through dialog2.DialogBuilder and DialogLauncher, with a centred
 * message and the two button labels given as list items.
 */
package app.ui;

import android.content.Context;

import dialog.DialogLauncher;

import java.util.Arrays;
import java.util.List;

import me.brinobex.music.R;

public final class ConfirmDialogs {
   public static final void showDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveText,
         CharSequence negativeText, kotlin.jvm.functions.Function0 onNegative, kotlin.jvm.functions.Function0 onPositive) {
      // A null context shows nothing and runs neither callback.
      if (context == null) {
         return;
      }
      dialog2.DialogBuilder builder = new dialog2.DialogBuilder(context);
      builder.title = title;
      builder.message = message;
      builder.centerMessage = true;
      List buttons = Arrays.asList(new CharSequence[]{positiveText, negativeText});
      builder.items = buttons;
      // DualActionListener runs its first action for item 0, so the positive label, listed first,
      // triggers onPositive and any other item onNegative.
      builder.itemClickListener = new DualActionListener(onPositive, onNegative);
      builder.cancelable = false;
      DialogLauncher.show(builder);
   }
   
   public static void showConfirm(Context context, String title, kotlin.jvm.functions.Function0 onConfirm) {
      String confirmText = com.blankj.utilcode.util.StringUtils.getString(R.string.common_confirm);
      String cancelText = com.blankj.utilcode.util.StringUtils.getString(R.string.common_cancel);
      // Passes an empty message and a do-nothing cancel action.
      showDialog(context, title, "", confirmText, cancelText, NoOpCallback.INSTANCE, onConfirm);
   }
}
