package app.adapter;

import app.settings.AppSettings;
import fn.Producer;

public final class PreferenceReader
    implements Producer {

  public PreferenceReader() {}

  @Override
  public final Object produce() {
    // Reads boolean setting 48, the one BooleanPreferenceWriter stores.
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    return AppSettings.booleanPref48.getValue(settings, AppSettings.properties[48]);
  }
}
