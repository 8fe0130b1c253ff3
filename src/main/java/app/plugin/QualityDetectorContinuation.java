/*
 * Holds the state of PluginQualityDetector.resolveByTier while it is suspended: the plugin, the
 * name and the iterator, so the position in the sequence it walks survives the suspension.
 * invokeSuspend stores the result, sets the top bit of label and re-enters resolveByTier with
 * itself as the continuation.
 */
package app.plugin;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: PluginQualityDetector.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginQualityDetector", f = "PluginQualityDetector.kt", l = {291}, m = "resolveByTier")
public final class QualityDetectorContinuation extends ContinuationImpl {
    public PluginSource plugin;
    public String name;
    public Iterator iterator;
    public Object result;
    public int label;
    public final PluginQualityDetector detector;

    public QualityDetectorContinuation(PluginQualityDetector pluginQualityDetector, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.detector = pluginQualityDetector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PluginQualityDetector pluginQualityDetector = PluginQualityDetector.INSTANCE;
        return this.detector.resolveByTier(null, null, null, this);
    }
}
