/*
 * Mapper that unboxes an Integer and writes it into AppSettings.intPref22 at property slot 22;
 * CounterSupplier reads the same preference back.
 */
package app.adapter;

import app.settings.AppSettings;
import core.VoidResult;
import fn.Mapper;

public final class ConfigIntWriter2
    implements Mapper {

  public ConfigIntWriter2() {}

  @Override
  public final Object map(Object value) {
    int intValue = (Integer) value;
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    AppSettings.intPref22.setValue(settings, AppSettings.properties[22], intValue);
    return VoidResult.INSTANCE;
  }
}
