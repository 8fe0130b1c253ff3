package app.adapter;

import app.settings.AppSettings;
import fn.Producer;

public final class SettingsSupplier2
    implements Producer {

  public SettingsSupplier2() {}

  @Override
  public final Object produce() {
    // Reads int setting 57, written by ObjectPredicateCheck kind 0.
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    return AppSettings.intPref57.getValue(settings, AppSettings.properties[57]);
  }
}
