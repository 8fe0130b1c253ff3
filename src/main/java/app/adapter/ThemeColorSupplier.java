/*
 * Returns a value chosen by kind. Kind 0 reads the stored lyric font weight. Any other kind
 * returns the resource id of common_text_h1_color rather than a resolved color, so callers must
 * resolve it against a context.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;

import app.settings.AppSettings;
import me.brinobex.music.MusicApplication;

public final class ThemeColorSupplier implements Function0 {
    public final int kind;

    public ThemeColorSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppSettings playingLrcFontWeight = AppSettings.INSTANCE;
                return AppSettings.playingLrcFontWeight.read(playingLrcFontWeight, AppSettings.PROPERTIES[23]);
            default:
                int state = MusicApplication.state;
                return Integer.valueOf(me.brinobex.music.R.color.common_text_h1_color);
        }
    }
}
