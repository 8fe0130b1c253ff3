package app.adapter;

import app.settings.AppSettings;
import fn.Producer;

public final class FlagSupplier
    implements Producer {

  public FlagSupplier() {}

  @Override
  public final Object produce() {
    // Reads boolean setting 49, written by NegatedPredicate kind 0.
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    return AppSettings.booleanPref49.getValue(settings, AppSettings.properties[49]);
  }
}
