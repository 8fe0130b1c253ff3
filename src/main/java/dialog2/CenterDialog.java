/*
 * Sizes the dialog window to 85 percent of the display's real width, with a height that wraps its
 * content. The sizing is applied in onCreate after the base setup.
 */
package dialog2;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;

public class CenterDialog extends BaseDialog {

    public CenterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth;
        if (wm == null) {
            screenWidth = -1;
        } else {
            // On a 1080-pixel-wide display the later step gives (int)(1080 * 0.85f) = 918 pixels.
            Point point = new Point();
            wm.getDefaultDisplay().getRealSize(point);
            screenWidth = point.x;
        }
        // 设置窗口宽度为屏幕宽度的85%
        wlp.width = (int) (screenWidth * 0.85f);

        // 设置窗口高度为包裹内容
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width and height are both changed before this single write-back to the window.
        getWindow().setAttributes(wlp);
    }

}
