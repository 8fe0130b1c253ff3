/*
 * Function1 with two kinds. Kind 0 stores an Integer argument as the subtitle scale, the value
 * PrefGetter kind 0 reads. Any other kind renders an ArtistModel and returns the result.
 */
package app.adapter;

import app.model.ArtistModel;
import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrefSetterOrInvoker implements Function1 {
    public final int kind;

    public PrefSetterOrInvoker(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                int intValue = (Integer) obj;
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                AppSettings.playingFoliaSubtitleScale.setValue(appSettings, AppSettings.PROPERTIES[37], intValue);
                return Unit.INSTANCE;
            default:
                ArtistModel artistModel = (ArtistModel) obj;
                // The getClass call throws NullPointerException on a null model before render is
                // reached.
                artistModel.getClass();
                return artistModel.render();
        }
    }
}
