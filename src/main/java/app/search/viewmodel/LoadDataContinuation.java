/*
 * Continuation state for the view model's suspending plugin data load: each resume stores the
 * incoming result and re-enters loadPluginData with this object.
 */
package app.search.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.discover.playlist.detail.viewmodel.PlaylistViewModel", f = "PlaylistViewModel.kt", l = {32,
        35}, m = "loadData")
public final class LoadDataContinuation extends ContinuationImpl {
    // These fields carry the suspended call's values and resume point between resumes.
    public Object savedState;
    public Object result;
    public int label;
    public final PluginSearchViewModel viewModel;

    public LoadDataContinuation(PluginSearchViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set on every resume, before loadPluginData runs again.
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadPluginData(this);
    }
}
