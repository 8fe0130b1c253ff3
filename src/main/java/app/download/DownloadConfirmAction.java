/*
 * Button handler for the batch download dialog. Index 1 dismisses the dialog. Any other press
 * filters the songs down to those whose key is in the shared selection set, swaps the song list
 * for a progress bar and text, publishes the first BatchState and launches the batch on the
 * downloader's scope. It then starts a lifecycle-bound job that shows progress in the dialog and
 * stores that job in the ObjectRef that DialogDismissListener cancels. options[0] and options[1]
 * are the lyric and cover flags that the dialog rows toggle.
 */
package app.download;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.music.entity.SongEntity;
import app.settings.AppSettings;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import dialog2.CommonDialog;

import kotlinx.coroutines.Job;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.viewbinding.ViewBinding;

import ui.binding.DialogBatchDownloadBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Handles the batch download dialog buttons: button 1 closes the dialog, the other
 * queues the checked songs (matched by key) and switches the dialog to its progress view.
 */
public final class DownloadConfirmAction implements Function2 {
    public final List songs;
    public final boolean[] options;
    public final ObjectRef jobHolder;
    public final LifecycleCoroutineScope lifecycleScope;
    public final LinkedHashSet selected;

    public DownloadConfirmAction(List songs, boolean[] options, ObjectRef jobHolder, LifecycleCoroutineScope lifecycleScope, LinkedHashSet selected) {
        this.songs = songs;
        this.options = options;
        this.jobHolder = jobHolder;
        this.lifecycleScope = lifecycleScope;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object dialog1, Object which) {
        CommonDialog dlg = (CommonDialog) dialog1;
        // which arrives as a boxed Integer. Only the value 1 closes the dialog; any other value
        // goes on to start a batch.
        if (((Integer) which).intValue() == 1) {
            dlg.dismiss();
            return Unit.INSTANCE;
        }
        // While a batch is running the press only shows a toast, and the running batch is left
        // untouched.
        if (SongDownloader.isBatchRunning()) {
            com.blankj.utilcode.util.ToastUtils.showShort("正在下载，等这一批跑完再开新的");
            return Unit.INSTANCE;
        }
        // Keeps the order of the songs list, not the order in which keys were checked. Songs whose
        // key is absent from the set are skipped.
        ArrayList chosen = new ArrayList();
        for (Object obj : songs) {
            if (selected.contains(((SongEntity) obj).key)) {
                chosen.add(obj);
            }
        }
        // With nothing checked, a toast is shown and the dialog stays on its list.
        if (chosen.isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("先勾选要下载的歌");
            return Unit.INSTANCE;
        }
        ViewBinding holder = dlg.customViewHolder;
        DialogBatchDownloadBinding view = (DialogBatchDownloadBinding) holder;
        // Without the dialog's custom binding there is no progress view to switch to, so nothing
        // is started.
        if (view == null) {
            return Unit.INSTANCE;
        }
        // 8 and 0 are View.GONE and View.VISIBLE: the list is hidden and the progress block is
        // shown.
        view.scroll.setVisibility(8);
        view.llProgress.setVisibility(0);
        // The bar's max is the number of chosen songs; for example, 3 songs give a range of 0 to
        // 3.
        view.pbBatch.setMax(chosen.size());
        view.tvBatch.setText("已排队 " + chosen.size() + " 首，正在下载第 1 首");
        String quality = AppSettings.INSTANCE.getDownloadQuality();
        // The flags are copied into locals now, so taps on the option rows after this point do not
        // change this batch.
        boolean embedLyric = this.options[0];
        boolean embedCover = this.options[1];
        // Publish the initial batch state and start the batch unless one is already running.
        if (!chosen.isEmpty() && !SongDownloader.isBatchRunning()) {
            MutableStateFlow state = SongDownloader.INSTANCE.getPlayerState();
            // The initial state has total set to the chosen count, done and failed at 0, current
            // set to the first chosen song's title, and finished false.
            BatchState initial = new BatchState(chosen.size(), 0, 0, ((SongEntity) CollectionsKt.first(chosen)).title, false);
            state.setValue(initial);
            // Launched on the downloader's own scope rather than the lifecycle scope, so the
            // dismiss listener, which cancels only the progress job, does not stop the batch.
            BuildersKt.launch(SongDownloader.INSTANCE.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new LaunchBatchJob(chosen, quality, embedLyric, embedCover).run(continuation));
        }
        BatchDownloadShowJob showJob = new BatchDownloadShowJob(dlg, view);
        Job progressJob = BuildersKt.launch(this.lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> showJob.show(continuation));
        // Stored so that DialogDismissListener can cancel this job when the dialog is dismissed.
        this.jobHolder.element = progressJob;
        return Unit.INSTANCE;
    }
}
