/*
 * Function with three branches chosen by kind. Kind 0 writes an Integer to AppSettings.intPref57
 * through write(), and SettingsSupplier2 reads that value back. Kind 1 tests whether the
 * WallpaperSettings motion is MotionMode.Layered, and any other kind reports whether a
 * WeakReference has been cleared.
 */
package app.adapter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.settings.AppSettings;
import app.wallpaper.WallpaperSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.brinobex.music.theme.MotionMode;

public final class ObjectPredicateCheck
    implements Function1 {
  public final int kind;

  public ObjectPredicateCheck(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.kind) {
      case 0: {
        final int intValue = (Integer) value;
        AppSettings settings = AppSettings.INSTANCE;
        settings.getClass();
        AppSettings.intPref57.write(settings, AppSettings.properties[57], intValue);
        return Unit.INSTANCE;
      }

      case 1: {
        final WallpaperSettings wallpaperSettings = (WallpaperSettings) value;
        wallpaperSettings.getClass();
        return wallpaperSettings.motion == MotionMode.Layered;
      }

      default: {
        final Reference<?> reference =
            (WeakReference<?>) value;
        reference.getClass();
        // get() returns null once the referent is garbage-collected or clear() has been called,
        // which gives true. A null reference itself throws at getClass().
        return reference.get() == null;
      }
    }
  }
}
