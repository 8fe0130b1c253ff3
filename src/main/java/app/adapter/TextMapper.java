package app.adapter;

import app.settings.AppSettings;
import core.VoidResult;
import fn.Mapper;
import text.MatchEntry;
import text.StringTools;

public final class TextMapper
    implements Mapper {
  public final int kind;

  public TextMapper(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object map(Object value) {
    switch (this.kind) {
      case 0: {
        final int intValue = (Integer) value;
        AppSettings settings = AppSettings.INSTANCE;
        settings.getClass();
        // Int setting 53, which NumberSupplier reads.
        AppSettings.intPref53.setValue(settings, AppSettings.properties[53], intValue);
        return VoidResult.INSTANCE;
      }

      case 1: {
        final String string = (String) value;
        string.getClass();
        // toString makes the trimmed result a String whatever sequence type it is.
        return StringTools.trimmed(string).toString();
      }

      default: {
        final MatchEntry entry = (MatchEntry) value;
        entry.getClass();
        // A null entry throws at getClass, before its value is read.
        return entry.getValue();
      }
    }
  }
}
