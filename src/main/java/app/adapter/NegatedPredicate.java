/*
 * Function whose kind 0 stores a Boolean into AppSettings.booleanPref49, which FlagSupplier reads,
 * and returns Unit. Its other kinds return true for a WallpaperFragment.ThemeCell that has no
 * subtitle.
 */
package app.adapter;

import app.settings.AppSettings;
import app.wallpaper.WallpaperFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NegatedPredicate
    implements Function1 {
  public final int kind;

  public NegatedPredicate(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.kind) {
      case 0: {
        boolean booleanValue = (Boolean) value;
        AppSettings settings = AppSettings.INSTANCE;
        settings.getClass();
        AppSettings.booleanPref49.setValue(settings, AppSettings.properties[49], booleanValue);
        return Unit.INSTANCE;
      }

      default: {
        // For example, a cell with hasSubtitle false yields true.
        return !((WallpaperFragment.ThemeCell) value).hasSubtitle;
      }
    }
  }
}
