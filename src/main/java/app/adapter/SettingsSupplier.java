/*
 * Builds or reads a value chosen by kind. Kind 0 reads the folia latent overlay setting, and kind
 * 1 builds a client from the bridge's shared OkHttpClient. Any other kind returns a new empty
 * ListAdapter.
 */
package app.adapter;

import app.jsbridge.JsBridge;
import binding.ListAdapter;
import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

public final class SettingsSupplier implements Function0 {
    public final int kind;

    public SettingsSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppSettings playingFoliaLatentOverlay = AppSettings.INSTANCE;
                return AppSettings.playingFoliaLatentOverlay.read(playingFoliaLatentOverlay, AppSettings.PROPERTIES[56]);
            case 1:
                // Same client, but redirects are not followed
                OkHttpClient.Builder newBuilder = ((OkHttpClient) JsBridge.clientLazy.getValue()).newBuilder();
                newBuilder.followRedirects(false);
                newBuilder.followSslRedirects(false);
                return new OkHttpClient(newBuilder);

            default:
                return new ListAdapter<>();
        }
    }
}
