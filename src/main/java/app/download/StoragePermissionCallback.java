/*
 * Handles a permission result given as two Booleans, granted then can-ask-again. On grant it runs
 * the wrapped action. Otherwise it shows a toast that either asks for storage permission or points
 * to system settings, depending on the second flag.
 */
package app.download;

import com.blankj.utilcode.util.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StoragePermissionCallback implements Function2 {
    public final Function0 onGranted;

    public StoragePermissionCallback(Function0 function0) {
        this.onGranted = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean granted = ((Boolean) obj).booleanValue();
        boolean canAskAgain = ((Boolean) obj2).booleanValue();
        if (granted) {
            this.onGranted.invoke();
        } else {
            ToastUtils.showShort(canAskAgain ? "需要存储权限才能把歌下到音乐目录" : "请到系统设置里放开存储权限");
        }
        return Unit.INSTANCE;
    }
}
