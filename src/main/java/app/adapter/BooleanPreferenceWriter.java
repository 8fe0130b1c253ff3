/*
 * Mapper that unboxes a Boolean, stores it through AppSettings.booleanPref48 for property slot 48
 * and returns VoidResult.INSTANCE; PreferenceReader reads the same preference back.
 */
package app.adapter;

import app.settings.AppSettings;
import core.VoidResult;
import fn.Mapper;

public final class BooleanPreferenceWriter
    implements Mapper {

  public BooleanPreferenceWriter() {}

  @Override
  public final Object map(Object value) {
    boolean booleanValue = (Boolean) value;
    AppSettings settings = AppSettings.INSTANCE;
    settings.getClass();
    AppSettings.booleanPref48.setValue(settings, AppSettings.properties[48], booleanValue);
    return VoidResult.INSTANCE;
  }
}
