/*
 * Mapper that unboxes an Integer, stores it through AppSettings.intPref21 for property slot 21 and
 * returns VoidResult.INSTANCE; PlaylistProvider kind 0 reads it back.
 */
package app.adapter;

import app.settings.AppSettings;
import core.VoidResult;
import fn.Mapper;

public final class ConfigIntWriter
    implements Mapper {

  public ConfigIntWriter() {}

  @Override
  public final Object map(Object value) {
    int intValue = (Integer) value;
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    AppSettings.intPref21.setValue(settings, AppSettings.properties[21], intValue);
    return VoidResult.INSTANCE;
  }
}
