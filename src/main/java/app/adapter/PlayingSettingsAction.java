/*
 * Function1 used by three screens and selected by kind. Kind 0 applies window insets to the
 * PlayingActivity content as padding and stores the top and bottom values. Kind 1 fills a
 * WallpaperFragment's LinearLayout with four sliders and a font-colour row, and any other kind
 * shows a CommonResult message as a toast on an AccountFragment. The target and the argument are
 * cast to the types each kind expects, so a mismatched pair fails with ClassCastException.
 * InsetsAndTouchAdapter drives kind 0 and then returns the same insets.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;

import account.ui.AccountFragment;
import app.config.AppProvider;
import app.db.DownloadSongQuery;
import app.glance.widget.SliderValueWriter;
import app.wallpaper.StateFieldDSelector;
import app.wallpaper.StateFieldESelector;
import app.wallpaper.StateFieldFSelector;
import app.wallpaper.StateIntUpdater;
import app.wallpaper.StateIntUpdaterB;
import app.wallpaper.StateIntUpdaterC;
import app.wallpaper.TrueSelector;
import app.wallpaper.WallpaperFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.core.graphics.Insets;
import me.brinobex.music.main.playing.PlayingActivity;
import top.wangchenyan.common.model.CommonResult;
import androidx.core.view.WindowInsetsCompat;
import com.blankj.utilcode.util.ToastUtils;

public final class PlayingSettingsAction implements Function1 {
  public final int kind;
  public final Object target;

  public PlayingSettingsAction(
        int kind,
        Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(Object value) {
    int kind = this.kind;
    Object target = this.target;
        switch (kind) {
          case 0: {
            PlayingActivity playingActivity = (PlayingActivity) target;
            WindowInsetsCompat windowInsets = (WindowInsetsCompat) value;
            PathInterpolator slideInInterpolator = PlayingActivity.slideInInterpolator;
            windowInsets.getClass();
            // 131: status bars, navigation bars and display cutout
            Insets insets = windowInsets.getInsets(131);
            insets.getClass();
            View top = playingActivity.getBinding().llContent;
            int left = insets.left, topInset = insets.top, right = insets.right, bottomInset = insets.bottom;
            // Padding is applied on all four sides. The top and bottom values are also written to
            // activity fields, which are replaced on every insets dispatch.
            top.setPadding(left, topInset, right, bottomInset);
            playingActivity.topInset = topInset;
            playingActivity.bottomInset = bottomInset;
            return Unit.INSTANCE;
          }

          case 1: {
            WallpaperFragment wallpaperFragment = (WallpaperFragment) target;
            LinearLayout layout = (LinearLayout) value;
            layout.getClass();
            // The sliders are added in this order, with ranges 0-40, 10-100%, 0-60% and 0-90%;
            // their labels read blur, opacity, mask strength and component background colour.
            wallpaperFragment.addSlider(layout, "模糊", 0, 40, "", new StateFieldDSelector(), new SliderValueWriter(
              1), new TrueSelector());
            wallpaperFragment.addSlider(layout, "不透明度", 10, 100, "%", new StateFieldESelector(), new StateIntUpdater(), new TrueSelector());
            wallpaperFragment.addSlider(layout, "遮罩强度", 0, 60, "%", new StateFieldFSelector(), new StateIntUpdaterB(), new TrueSelector());
            wallpaperFragment.addSlider(layout, "组件底色", 0, 90, "%", new DownloadSongQuery(1), new StateIntUpdaterC(), new TrueSelector());

            wallpaperFragment.modeRow = WallpaperFragment.addSettingRow(wallpaperFragment, layout, me.brinobex.music.R.drawable.ic_palette, "字体颜色", null, null, new AppProvider(
                1, wallpaperFragment), 56);
            return Unit.INSTANCE;

          }

          default: {
            AccountFragment accountFragment = (AccountFragment) target;
            CommonResult result = (CommonResult) value;
            result.getClass();
            // A null message becomes an empty toast instead of a crash, and the error text is
            // cleared after the toast.
            String it = (String) result.getMessage();
            ToastUtils.showShort(it == null ? "" : it);
            accountFragment.binding().tvError.setText("");
            return Unit.INSTANCE;
          }
        }
  }
}
