package app.ui;

import android.content.Context;

import dialog.l_2;

import java.util.Arrays;
import java.util.List;

import me.brinobex.music.R;

public final class ConfirmDialogs {
   public static final void showDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveText,
         CharSequence negativeText, vb.a_2 onNegative, vb.a_2 onPositive) {
      // With a null context no dialog is shown and neither callback ever runs.
      if (context == null) {
         return;
      }
      ug.g_2 builder = new ug.g_2(context);
      builder.b = title;
      builder.c = message;
      builder.d = true;
      // The positive text must stay at index 0 to match DualActionListener, which runs onPositive
      // for index 0.
      List buttons = Arrays.asList(new CharSequence[]{positiveText, negativeText});
      builder.e = buttons;
      builder.f = new DualActionListener(onPositive, onNegative);
      builder.i = false;
      l_2.b(builder);
   }
   
   public static void showConfirm(Context context, String title, vb.a_2 onConfirm) {
      String confirmText = i6.l_2.a(R.string.common_confirm);
      String cancelText = i6.l_2.a(R.string.common_cancel);
      // The message is empty, and cancelling runs NoOpCallback.
      showDialog(context, title, "", confirmText, cancelText, NoOpCallback.INSTANCE, onConfirm);
   }
}
