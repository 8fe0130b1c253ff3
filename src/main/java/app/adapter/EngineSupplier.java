/*
 * Supplier paired with EngineSetter. Action 0 returns the stored playingFoliaNoGeometric flag. Any
 * other action reads native engine parameter 7 with the same extra arguments that EngineSetter
 * writes.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EngineSupplier implements Function0 {
    public final int action;

    public EngineSupplier(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                return AppSettings.playingFoliaNoGeometric.read(appSettings, AppSettings.PROPERTIES[41]);
            default:
                // Arguments 7, 0 and 20 mirror EngineSetter's setParam call, so the value read
                // back belongs to the same parameter.
                return NativeSoundEngine.INSTANCE.getParam(7, 0, 20);
        }
    }
}
