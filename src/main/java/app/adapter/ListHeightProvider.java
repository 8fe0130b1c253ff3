package app.adapter;

import app.settings.AppSettings;
import fn.Producer;
import screen.DimensionUtils;
import screen.ScreenInfo;

public final class ListHeightProvider
    implements Producer {
  public final int kind;

  public ListHeightProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object produce() {
    switch (this.kind) {
      case 0: {
        AppSettings settings = AppSettings.INSTANCE;
        settings.getClass();
        return AppSettings.valuePref36.getValue(settings, AppSettings.properties[36]);
      }

      default: {
        // Half of the width left after 32 dp and 10 dp. For example, 1080 px at 3x density gives
        // (1080 - 96 - 30) / 2 = 477.
        return (ScreenInfo.width() - DimensionUtils.dpToPx(32.0F) - DimensionUtils.dpToPx(10.0F)) / 2;
      }
    }
  }
}
