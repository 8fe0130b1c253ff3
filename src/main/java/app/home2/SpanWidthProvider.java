/*
 * Computes one grid column's pixel width: screen width minus 32dp and a 14dp gap, halved with
 * integer division. For example, 1080px at density 3 gives (1080−96−42)/2 = 471.
 */
package app.home2;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import kotlin.jvm.functions.Function0;

public final class SpanWidthProvider implements Function0 {
    @Override
    public final Object invoke() {
        int screenWidth = ScreenUtils.getScreenWidth();
        int dpToPx = SizeUtils.dp2px(32.0f);
        return Integer.valueOf((screenWidth - dpToPx - SizeUtils.dp2px(14.0f)) / 2);
    }
}
