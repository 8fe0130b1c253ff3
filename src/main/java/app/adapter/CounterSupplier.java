package app.adapter;

import app.settings.AppSettings;
import fn.Producer;

public final class CounterSupplier
    implements Producer {

  public CounterSupplier() {}

  @Override
  public final Object produce() {
    // Reads int setting 22, written by ConfigIntWriter2.
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    return AppSettings.intPref22.getValue(settings, AppSettings.properties[22]);
  }
}
