/*
 * Supplier that returns the AppSettings.intPref53 value for property slot 53, the preference that
 * TextMapper kind 0 writes.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

public final class NumberSupplier
    implements Function0 {

  public NumberSupplier() {}

  @Override
  public final Object invoke() {
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    return AppSettings.intPref53.getValue(settings, AppSettings.properties[53]);
  }
}
