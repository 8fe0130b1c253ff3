/*
 * Function0 with two usable kinds. Kind 0 returns the visual opacity setting, kind 1 returns the
 * playback speed percent, and any other kind throws IllegalStateException.
 */
package app.adapter;

import app.effect.EqualizerFragment;
import app.settings.AppSettings;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class WidgetIdSupplier implements Function0 {
    public final int kind;

    public WidgetIdSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                return AppSettings.playingFoliaVisualOpacity.read(appSettings, AppSettings.PROPERTIES[38]);
            }
            case 1: {
                List<String> engineNames = EqualizerFragment.engineNames;
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                // The stored percent is cast to int and clamped to 50..200, so 30 becomes 50, 250
                // becomes 200 and 125 stays 125.
                return RangesKt.coerceIn((int) AppSettings.playbackSpeedPercent.read(appSettings, AppSettings.PROPERTIES[15]), 50, 200);
            }
            default:
                throw new IllegalStateException("No default glance id");
        }
    }
}
