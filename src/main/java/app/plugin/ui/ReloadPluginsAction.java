/*
 * A bound function reference to a PluginListFragment that, when invoked, starts a disk scan on
 * PluginScanHub through StartDiskScanJob.
 */
package app.plugin.ui;

import app.plugin.PluginScanHub;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadPluginsAction extends FunctionReferenceImpl implements Function0 {
    public ReloadPluginsAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ((PluginListFragment) getBoundReceiver()).getClass();
        CoroutineScope scope = PluginScanHub.scope;
        PluginScanHub.start(new StartDiskScanJob(2, null));
        return unit;
    }
}
