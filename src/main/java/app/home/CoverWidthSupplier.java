package app.home;

public final class CoverWidthSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        // width of one cover when three share a row
        int screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        int margin = com.blankj.utilcode.util.SizeUtils.dp2px(32.0f);
        int gap = com.blankj.utilcode.util.SizeUtils.dp2px(10.0f);
        // e.g. screen 1080, margin 96, gap 30: 984 / 3 - 30 = 298; the division floors.
        return (screenWidth - margin) / 3 - gap;
    }
}
