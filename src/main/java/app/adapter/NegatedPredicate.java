package app.adapter;

import app.settings.AppSettings;
import app.wallpaper.WallpaperFragment;
import core.VoidResult;
import fn.Mapper;

public final class NegatedPredicate
    implements Mapper {
  public final int kind;

  public NegatedPredicate(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object map(Object value) {
    switch (this.kind) {
      case 0: {
        boolean booleanValue = (Boolean) value;
        AppSettings settings = AppSettings.INSTANCE;
        settings.getClass();
        // Boolean setting 49, which FlagSupplier reads.
        AppSettings.booleanPref49.setValue(settings, AppSettings.properties[49], booleanValue);
        return VoidResult.INSTANCE;
      }

      default: {
        // True for cells without a subtitle. A null value throws.
        return !((WallpaperFragment.ThemeCell) value).hasSubtitle;
      }
    }
  }
}
