/*
 * Supplier whose kind 0 reads AppSettings.valuePref36. Its other kinds compute half of the screen
 * width that remains after subtracting 32dp and 10dp.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

public final class ListHeightProvider
    implements Function0 {
  public final int kind;

  public ListHeightProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        AppSettings settings = AppSettings.INSTANCE;
        settings.getClass();
        return AppSettings.valuePref36.getValue(settings, AppSettings.properties[36]);
      }

      default: {
        // This uses integer division, so a 1080px screen at 2.625 density gives (1080 - 84 - 26) /
        // 2 = 485.
        return (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F) - SizeUtils.dp2px(10.0F)) / 2;
      }
    }
  }
}
