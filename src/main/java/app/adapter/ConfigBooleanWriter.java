/*
 * Mapper that unboxes a Boolean, writes it to AppSettings.booleanPref34 for property slot 34 and
 * returns VoidResult.INSTANCE; a null input throws on unboxing.
 */
package app.adapter;

import app.settings.AppSettings;
import core.VoidResult;
import fn.Mapper;

public final class ConfigBooleanWriter
    implements Mapper {

  public ConfigBooleanWriter() {}

  @Override
  public final Object map(Object value) {
    boolean booleanValue = (Boolean) value;
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    AppSettings.booleanPref34.setValue(settings, AppSettings.properties[34], booleanValue);
    return VoidResult.INSTANCE;
  }
}
