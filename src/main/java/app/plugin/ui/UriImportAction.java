/*
 * Starts a plugin scan of a chosen Uri on PluginScanHub through ScanPluginsJob, passing the
 * application context.
 */
package app.plugin.ui;

import android.content.Context;
import android.net.Uri;
import app.plugin.PluginScanHub;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class UriImportAction implements Function0 {
    public final PluginListFragment fragment;
    public final Uri uri;

    public UriImportAction(PluginListFragment pluginListFragment, Uri uri) {
        this.fragment = pluginListFragment;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        // The application context outlives the fragment, so the job does not hold the fragment's
        // context; requireContext still throws if the fragment is detached.
        Context applicationContext = this.fragment.requireContext().getApplicationContext();
        CoroutineScope scope = PluginScanHub.scope;
        Uri uri = this.uri;
        PluginScanHub.start(new ScanPluginsJob(applicationContext, uri, null));
        return Unit.INSTANCE;
    }
}
