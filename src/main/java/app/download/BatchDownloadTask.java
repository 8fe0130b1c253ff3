/*
 * Prepares a batch download of a song list and opens a bottom-sheet dialog to confirm it. Nothing
 * is shown while another batch is running. Repeated keys and keys already recorded as downloaded
 * are removed, and the rest is capped at 200. The view binder and the confirm action get the same
 * song list, option array and key set, so both work on one shared state.
 */
package app.download;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.music.entity.SongEntity;
import app.settings.AppSettings;
import com.blankj.utilcode.util.ToastUtils;
import dialog.BottomSheetPresenter;
import dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import java.util.Collection;
import ui.binding.DialogBatchDownloadBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class BatchDownloadTask implements Function0 {
    public final Context context;
    public final LifecycleCoroutineScope lifecycleScope;
    /**
     * Raw list whose elements are cast to SongEntity when read, so any other element type fails
     * with ClassCastException.
     */
    public final List songs;

    public BatchDownloadTask(Context context, LifecycleCoroutineScope lifecycleScope, List songs) {
        this.context = context;
        this.lifecycleScope = lifecycleScope;
        this.songs = songs;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.context;
        LifecycleCoroutineScope lifecycleScope = this.lifecycleScope;
        List list = this.songs;
        // Throws NullPointerException for a null list before any toast or dialog.
        list.getClass();
        // Only one batch may be active, so this case only shows a toast and returns.
        if (SongDownloader.isBatchRunning()) {
            ToastUtils.showShort("上一个批量下载还没跑完，稍后再试");
        } else {
            // Drop songs whose key appears more than once
            HashSet seenKeys = new HashSet();
            ArrayList uniqueSongs = new ArrayList();
            for (Object obj : list) {
                // HashSet.add returns false for a key already seen, so only the first song with
                // each key is kept, in input order; e.g. keys a, b, a, c give a, b, c.
                if (seenKeys.add(((SongEntity) obj).key)) {
                    uniqueSongs.add(obj);
                }
            }
            // Skip songs that were already downloaded
            ArrayList pendingSongs = new ArrayList();
            Iterator it = uniqueSongs.iterator();
            while (true) {
                boolean alreadyDownloaded;
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                String key = ((SongEntity) next).key;
                // Reads the shared set under its own monitor, so the check is ordered with other
                // code that locks the same set.
                synchronized (SongDownloader.downloadedKeys) {
                    alreadyDownloaded = SongDownloader.downloadedKeys.contains(key);
                }
                if (!alreadyDownloaded) {
                    pendingSongs.add(next);
                }
            }
            List selectedSongs = pendingSongs;
            // If every song is filtered out, e.g. a, b, c with all three already downloaded, the
            // user gets a toast and no dialog.
            if (selectedSongs.isEmpty()) {
                ToastUtils.showShort("这些歌都已经下载过了");
            } else {
                // Longer lists are cut to their first 200 in order; e.g. 250 pending songs give a
                // dialog titled with 200.
                if (selectedSongs.size() > 200) {
                    ToastUtils.showShort("一次最多下 200 首，这里先列前 200 首");
                    selectedSongs = CollectionsKt.take(selectedSongs, 200);
                }
                // LinkedHashSet keeps the songs' order and starts out holding every listed key;
                // the binder and the confirm action receive this same instance.
                LinkedHashSet selectedKeys = new LinkedHashSet();
                Iterator keyIterator = selectedSongs.iterator();
                while (keyIterator.hasNext()) {
                    selectedKeys.add(((SongEntity) keyIterator.next()).key);
                }
                AppSettings appSettings = AppSettings.INSTANCE;
                // Index 0 is the embed-lyric flag and index 1 the embed-cover flag, both seeded
                // from saved settings; one array instance is shared, so a write by either holder
                // is seen by the other.
                boolean[] embedOptions = {appSettings.getDownloadEmbedLyric2(), appSettings.getDownloadEmbedCover2()};
                // The confirm action and the dismiss listener receive this same holder instance.
                ObjectRef dialogRef = new ObjectRef();
                DialogBuilder dialogBuilder = new DialogBuilder(context);
                dialogBuilder.title = "批量下载 " + selectedSongs.size() + " 首";
                SongListDialogBinder songListDialogBinder = new SongListDialogBinder(selectedSongs, embedOptions, context, selectedKeys);
                dialogBuilder.setCustomView(Reflection.getOrCreateKotlinClass(DialogBatchDownloadBinding.class), songListDialogBinder);
                List buttons = Arrays.asList(new CharSequence[]{"开始下载", "关闭"});
                buttons.getClass();
                dialogBuilder.items = buttons;
                DownloadConfirmAction downloadConfirmAction = new DownloadConfirmAction(selectedSongs, embedOptions, dialogRef, lifecycleScope, selectedKeys);
                dialogBuilder.itemClickListener = downloadConfirmAction;
                dialogBuilder.fullWidth = false;
                dialogBuilder.dismissListener = new DialogDismissListener(dialogRef);
                BottomSheetPresenter.show(dialogBuilder);
            }
        }
        return Unit.INSTANCE;
    }
}
