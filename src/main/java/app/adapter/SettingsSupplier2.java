/*
 * Supplier that returns AppSettings.intPref57 for property slot 57, the preference that
 * ObjectPredicateCheck kind 0 writes.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

public final class SettingsSupplier2
    implements Function0 {

  public SettingsSupplier2() {}

  @Override
  public final Object invoke() {
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    return AppSettings.intPref57.getValue(settings, AppSettings.properties[57]);
  }
}
