/*
 * Starts a single-song download, either at once or after a confirmation sheet. When the
 * ask-before-embedding setting is off, it launches a coroutine on SongDownloader's scope using the
 * saved lyric and cover flags. Otherwise it shows a sheet with two toggles seeded from those
 * flags. Their checked states sit in one list that is shared by the view binder and the click
 * action wrapping StartDownloadAction.
 */
package app.download;

import android.content.Context;

import app.music.entity.SongEntity;
import app.settings.AppSettings;
import kotlinx.coroutines.BuildersKt;
import com.blankj.utilcode.util.ToastUtils;
import dialog.BottomSheetPresenter;
import dialog.DialogHelper;
import dialog.ToggleClickAction;
import dialog.ToggleDialogBinder;
import dialog2.DialogBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import ui.binding.AppItemsDialogBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class SongDownloadTask implements Function0 {
    public final Context context;
    public final SongEntity song;
    public final String source;
    public final Function1 callback;

    public SongDownloadTask(Context context, SongEntity songEntity, String str, Function1 callback) {
        this.context = context;
        this.song = songEntity;
        this.source = str;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        if (!appSettings.getDownloadAskEmbed2()) {
            // Download right away with the saved embed options
            boolean embedLyric = appSettings.getDownloadEmbedLyric2();
            boolean embedCover = appSettings.getDownloadEmbedCover2();
            ToastUtils.showShort("开始下载，完成后在「我的-下载」和本地音乐里都能放");
            // launch returns immediately; the job runs on the downloader's own scope with default
            // start and no extra context, and the flags are the values read just above.
            BuildersKt.launch(SongDownloader.INSTANCE.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LaunchDownloadJob(this.callback, this.song, this.source, embedLyric, embedCover).run(continuation));
            return Unit.INSTANCE;
        }
        String title = "下载「" + this.song.title + "」";
        List toggles = CollectionsKt.listOf(new DialogHelper.Toggle[]{new DialogHelper.Toggle("内嵌歌词", "歌词写进音频文件，换个播放器也能看到", appSettings.getDownloadEmbedLyric2()), new DialogHelper.Toggle("内嵌封面", "封面图写进音频文件", appSettings.getDownloadEmbedCover2())});
        StartDownloadAction startDownloadAction = new StartDownloadAction(this.song, this.source, this.callback);
        // Never true for the two-item list built above; it only keeps the dialog from opening with
        // no toggles.
        if (toggles.isEmpty()) {
            return Unit.INSTANCE;
        }
        // Copies each toggle's checked flag in order; e.g. lyric on and cover off give [true,
        // false].
        ArrayList initialStates = new ArrayList(toggles.size());
        Iterator it = toggles.iterator();
        while (it.hasNext()) {
            initialStates.add(Boolean.valueOf(((DialogHelper.Toggle) it.next()).checked));
        }
        // A separate copy is handed to both the binder and the click action, so edits made through
        // the dialog do not change initialStates.
        ArrayList checkedStates = new ArrayList(initialStates);
        Context context = this.context;
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.title = title;
        ToggleDialogBinder toggleDialogBinder = new ToggleDialogBinder(toggles, context, checkedStates);
        dialogBuilder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), toggleDialogBinder);
        List buttons = Arrays.asList(new CharSequence[]{"开始下载", "取消"});
        buttons.getClass();
        dialogBuilder.items = buttons;
        dialogBuilder.itemClickListener = new ToggleClickAction(startDownloadAction, checkedStates);
        BottomSheetPresenter.show(dialogBuilder);
        return Unit.INSTANCE;
    }
}
