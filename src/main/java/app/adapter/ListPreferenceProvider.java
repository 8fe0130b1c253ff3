/*
 * Producer whose kind chooses the output: kind 0 reads AppSettings.intPref43, kind 1 returns
 * VoidResult.INSTANCE, and any other kind returns a fresh Container on each call.
 */
package app.adapter;

import app.settings.AppSettings;
import core.VoidResult;
import data.Container;
import fn.Producer;
import sources.SourceHandle;

public final class ListPreferenceProvider
    implements Producer {
  public final int kind;

  public ListPreferenceProvider(int kind) {
    this.kind = kind;
  }

  /**
   * The SourceHandle argument is not stored; this constructor only fixes the kind at 1.
   */
  public ListPreferenceProvider(SourceHandle source) {
    this.kind = 1;
  }

  @Override
  public final Object produce() {
    switch (this.kind) {
      case 0: {
        AppSettings settings = AppSettings.INSTANCE;
        settings.getClass();
        return AppSettings.intPref43.getValue(settings, AppSettings.properties[43]);
      }

      case 1: {
        return VoidResult.INSTANCE;
      }

      default: {
        return new Container<>();
      }
    }
  }
}
