/*
 * Getter that ignores the settings it is given and always answers TRUE, after a cast that throws
 * on an argument that is not WallpaperSettings.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function1;

public final class TrueSelector implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((WallpaperSettings) obj).getClass();
        return Boolean.TRUE;
    }
}
