/*
 * Supplier paired with EngineSetterB. Action 0 returns the stored playingFoliaNoVignette flag. Any
 * other action reads native engine parameter 8.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EngineSupplierB implements Function0 {
    public final int action;

    public EngineSupplierB(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                return AppSettings.playingFoliaNoVignette.read(appSettings, AppSettings.PROPERTIES[42]);
            default:
                // Arguments 8, 2 and 60 mirror EngineSetterB's setParam call, so a slider reading
                // here sees what that setter wrote.
                return NativeSoundEngine.INSTANCE.getParam(8, 2, 60);
        }
    }
}
