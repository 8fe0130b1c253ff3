/*
 * Supplier that returns the AppSettings.booleanPref49 value for property slot 49, the preference
 * that NegatedPredicate kind 0 writes.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

public final class FlagSupplier
    implements Function0 {

  public FlagSupplier() {}

  @Override
  public final Object invoke() {
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    return AppSettings.booleanPref49.getValue(settings, AppSettings.properties[49]);
  }
}
