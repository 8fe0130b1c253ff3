/*
 * Anchors the dialog window to the bottom of the screen and stretches it to the display's full
 * physical width. The sizing happens in onCreate, using the application-wide window manager.
 */
package dialog2;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;

public class BottomDialog extends BaseDialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // 设置窗口宽度为充满全屏
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth;
        // With no window manager, width falls back to -1, the value of LayoutParams.MATCH_PARENT.
        if (wm == null) {
            screenWidth = -1;
        } else {
            Point point = new Point();
            // Real size includes system bar areas, so a 1080-pixel-wide display yields a window
            // width of 1080.
            wm.getDefaultDisplay().getRealSize(point);
            screenWidth = point.x;
        }
        wlp.width = screenWidth;
        getWindow().setAttributes(wlp);
    }


}
