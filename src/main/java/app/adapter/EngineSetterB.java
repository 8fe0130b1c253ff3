/*
 * Two-way Function1 selected by action. Action 0 stores a boolean as the playingFoliaNoVignette
 * setting. Any other value writes an integer to native sound engine parameter 8.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EngineSetterB implements Function1 {
    public final int action;

    public EngineSetterB(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                boolean booleanValue = (Boolean) obj;
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                // Same setting, indexed by PROPERTIES[42], that EngineSupplierB's action 0 reads.
                AppSettings.playingFoliaNoVignette.write(appSettings, AppSettings.PROPERTIES[42], booleanValue);
                return Unit.INSTANCE;
            default:
                int intValue = (Integer) obj;
                // Uses the arguments 8, 2 and 60, which match EngineSupplierB's getParam(8, 2, 60)
                // read in its default branch.
                NativeSoundEngine.INSTANCE.setParam(8, intValue, 2, 60);
                return Unit.INSTANCE;
        }
    }
}
