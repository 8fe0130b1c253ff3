/*
 * Function1 whose behaviour is chosen by action. Action 0 stores a boolean as the
 * playingFoliaNoGeometric setting. Action 1 pushes an integer to the native sound engine. Any
 * other value tests whether an OnlineWallpaper carries any media URL.
 */
package app.adapter;

import app.settings.AppSettings;
import app.wallpaper.OnlineWallpaper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EngineSetter implements Function1 {
    public final int action;

    public EngineSetter(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue;
        switch (this.action) {
            case 0:
                boolean booleanValue = (Boolean) obj;
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                // This writes the same setting, indexed by PROPERTIES[41], that EngineSupplier's
                // action 0 reads back.
                AppSettings.playingFoliaNoGeometric.write(appSettings, AppSettings.PROPERTIES[41], booleanValue);
                return Unit.INSTANCE;
            case 1:
                intValue = (Integer) obj;
                // Passes the same arguments 7, 0 and 20 that EngineSupplier's default branch gives
                // getParam, so the two stay paired.
                NativeSoundEngine.INSTANCE.setParam(7, intValue, 0, 20);
                return Unit.INSTANCE;
            default:
                OnlineWallpaper onlineWallpaper = (OnlineWallpaper) obj;
                // Returns a Boolean rather than Unit. It is true when either URL is non-empty: for
                // example, an empty imageUrl with a non-empty videoUrl still gives true.
                return onlineWallpaper.imageUrl.length() > 0 || onlineWallpaper.videoUrl.length() > 0;
        }
    }
}
