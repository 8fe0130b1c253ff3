package app.adapter;

import app.settings.AppSettings;
import fn.Producer;

public final class NumberSupplier
    implements Producer {

  public NumberSupplier() {}

  @Override
  public final Object produce() {
    // Reads int setting 53, written by TextMapper kind 0.
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    return AppSettings.intPref53.getValue(settings, AppSettings.properties[53]);
  }
}
