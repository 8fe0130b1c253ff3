/*
 * Turns a count of fetched songs into the loading label of the import page. It tells the user they
 * can import the songs fetched so far with the button below.
 */
package app.mine.playlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 显示已拉取的歌曲数。 */
public final class ImportedCountCallback implements Function1 {
    public final PlatformImportFragment fragment;

    public ImportedCountCallback(PlatformImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0) {
        // Example: an argument of 25 gives "已拉取 25 首，点下方按钮可先导入这些". The argument must be an
        // Integer, or the cast fails.
        String line = "已拉取 " + (Integer) arg0 + " 首，点下方按钮可先导入这些";
        this.fragment.getBinding().tvLoading.setText(line);
        return Unit.INSTANCE;
    }
}
