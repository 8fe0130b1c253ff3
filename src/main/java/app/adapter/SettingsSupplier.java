package app.adapter;

import app.jsbridge.HttpBridge;
import binding.ListAdapter;
import app.settings.AppSettings;

/**
 * Kind 0 reads the latent overlay setting, kind 1 builds a client from the shared one, and other
 * kinds return a new empty ListAdapter.
 */
public final class SettingsSupplier implements vb.a_2 {
    public final int kind;

    public SettingsSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                AppSettings playingFoliaLatentOverlay = AppSettings.INSTANCE;
                return AppSettings.playingFoliaLatentOverlay.read2(playingFoliaLatentOverlay, AppSettings.PROPERTIES[56]);
            case 1:
                // Same client, but redirects are not followed
                lf.y_2.a_2 newBuilder = ((lf.y_2) HttpBridge.httpClient.getValue()).b();
                newBuilder.i = false;
                newBuilder.j = false;
                return new lf.y_2(newBuilder);
            default:
                return new ListAdapter<>();
        }
    }
}
