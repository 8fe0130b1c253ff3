/*
 * Exposes the import page's finishing flag as a Function0, so a consumer can check whether stop
 * was pressed.
 */
package app.mine.playlist;

import kotlin.jvm.functions.Function0;

/** 返回是否已请求收尾。 */
public final class ImportingFlagProvider implements Function0 {
    public final PlatformImportFragment fragment;

    public ImportingFlagProvider(PlatformImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns finishing, not importing, boxed as a Boolean. It is true after
        // FinishClickListener runs and false again once ImportClickListener starts a new import.
        return this.fragment.finishing;
    }
}
