/*
 * Function1 with three kinds: kind 0 stores an Integer into AppSettings.intPref53, which
 * NumberSupplier reads. Kind 1 trims a string, and any other kind returns the matched text of a
 * regex MatchResult.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public final class TextMapper
    implements Function1 {
  public final int kind;

  public TextMapper(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.kind) {
      case 0: {
        final int intValue = (Integer) value;
        AppSettings settings = AppSettings.INSTANCE;
        settings.getClass();
        AppSettings.intPref53.setValue(settings, AppSettings.properties[53], intValue);
        return Unit.INSTANCE;
      }

      case 1: {
        final String string = (String) value;
        string.getClass();
        // Kotlin trim removes leading and trailing whitespace, so "  abc " becomes "abc"; a null
        // string throws at getClass().
        return StringsKt.trim((CharSequence) string).toString();
      }

      default: {
        final MatchResult entry = (MatchResult) value;
        entry.getClass();
        return entry.getValue();
      }
    }
  }
}
