/*
 * One-argument callback shared by two screens, with the constructor used fixing the branch. Built
 * for a theme cell, it receives a bitmap result and shows it in the cell's image. Built for a
 * plugin list, it receives a subscription and starts a reinstall coroutine for that subscription's
 * URL. The kind field holds the branch and holder keeps the matching target.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.lifecycle.LifecycleOwnerKt;
import top.wangchenyan.common.model.CommonResult;
import app.plugin.PluginSubscription;
import app.plugin.ui.PluginListFragment;
import app.plugin.ui.ReinstallSubscriptionAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BitmapApplyCallback implements Function1 {
    /**
     * 0 when built for a theme cell and 1 for a plugin list; invoke treats any value other than 0
     * as the plugin case, so holder's type must match or the cast fails.
     */
    public final int kind;
    public final Object holder;

    public BitmapApplyCallback(WallpaperFragment wallpaperFragment, WallpaperFragment.ThemeCell themeCell) {
        this.kind = 0;
        this.holder = themeCell;
    }

    public BitmapApplyCallback(PluginListFragment pluginListFragment) {
        this.kind = 1;
        this.holder = pluginListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.holder;
        switch (i) {
            case 0:
                WallpaperFragment.ThemeCell themeCell = (WallpaperFragment.ThemeCell) obj2;
                CommonResult pluginResult = (CommonResult) obj;
                pluginResult.getClass();
                try {
                    // A failed result leaves the cell's current image untouched; only a successful
                    // result replaces it with its data.
                    if (pluginResult.isSuccess()) {
                        ImageView imageView = themeCell.binding.cellImage;
                        Object bitmap = pluginResult.getData();
                        bitmap.getClass();
                        imageView.setImageBitmap((Bitmap) bitmap);
                    }
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    return Unit.INSTANCE;
                }
            default:
                PluginListFragment pluginListFragment = (PluginListFragment) obj2;
                PluginSubscription pluginSubscription = (PluginSubscription) obj;
                pluginSubscription.getClass();
                String url = pluginSubscription.url;
                // The reinstall runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed, and this callback returns without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pluginListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReinstallSubscriptionAction(pluginListFragment, url, null));
                return Unit.INSTANCE;
        }
    }
}
