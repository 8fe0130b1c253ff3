/*
 * Mapper whose kind 0 saves an Integer to AppSettings.intPref43, which ListPreferenceProvider kind
 * 0 reads. Its other kinds return the product of the two floats packed in a PackedSize.
 */
package app.adapter;

import app.settings.AppSettings;
import core.VoidResult;
import fn.Mapper;
import geometry.PackedSize;

public final class ScaleValueMapper
    implements Mapper {
  public final int kind;

  public ScaleValueMapper(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object map(Object value) {
    switch (this.kind) {
      case 0: {
        int intValue = (Integer) value;
        AppSettings settings = AppSettings.INSTANCE;
        settings.getClass();
        AppSettings.intPref43.setValue(settings, AppSettings.properties[43], intValue);
        return VoidResult.INSTANCE;
      }

      default: {
        PackedSize scaleValue = (PackedSize) value;
        // For example, a size packed from 2.0 and 3.5 returns 7.0.
        float second = PackedSize.secondOf(scaleValue.packedValue);
        return PackedSize.firstOf(scaleValue.packedValue) * second;
      }
    }
  }
}
