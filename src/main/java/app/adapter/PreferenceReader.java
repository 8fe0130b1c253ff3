/*
 * Supplier that returns the AppSettings.booleanPref48 value for property slot 48, the preference
 * that BooleanPreferenceWriter stores.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

public final class PreferenceReader
    implements Function0 {

  public PreferenceReader() {}

  @Override
  public final Object invoke() {
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    return AppSettings.booleanPref48.getValue(settings, AppSettings.properties[48]);
  }
}
