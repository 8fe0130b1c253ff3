/*
 * Mapper that unboxes an Integer, saves it through AppSettings.intPref20 at property slot 20 and
 * returns VoidResult.INSTANCE; a null input throws on unboxing.
 */
package app.adapter;

import app.settings.AppSettings;
import core.VoidResult;
import fn.Mapper;

public final class IntPreferenceWriter
    implements Mapper {

  public IntPreferenceWriter() {}

  @Override
  public final Object map(Object value) {
    int intValue = (Integer) value;
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    AppSettings.intPref20.setValue(settings, AppSettings.properties[20], intValue);
    return VoidResult.INSTANCE;
  }
}
