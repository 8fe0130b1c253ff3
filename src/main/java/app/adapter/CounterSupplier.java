/*
 * Supplier that returns the current AppSettings.intPref22 value for property slot 22, the same
 * preference that ConfigIntWriter2 writes.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

public final class CounterSupplier
    implements Function0 {

  public CounterSupplier() {}

  @Override
  public final Object invoke() {
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    return AppSettings.intPref22.getValue(settings, AppSettings.properties[22]);
  }
}
