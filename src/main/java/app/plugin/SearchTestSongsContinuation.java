/*
 * Holds the keyword of a suspended PluginQualityDetector.searchTestSongs call so it survives the
 * suspension. invokeSuspend records the value the call resumed with and sets the top bit of label,
 * so the re-entered method treats this as a resumption rather than a fresh start. It then calls
 * searchTestSongs again with itself.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: PluginQualityDetector.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginQualityDetector", f = "PluginQualityDetector.kt", l = {267, 271}, m = "searchTestSongs")
public final class SearchTestSongsContinuation extends ContinuationImpl {
    public String keyword;
    public Object result;
    public int label;
    public final PluginQualityDetector detector;

    public SearchTestSongsContinuation(PluginQualityDetector pluginQualityDetector, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.detector = pluginQualityDetector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PluginQualityDetector pluginQualityDetector = PluginQualityDetector.INSTANCE;
        return this.detector.searchTestSongs(null, null, this);
    }
}
