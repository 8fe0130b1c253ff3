/*
 * Opens the one-tap plugin scan menu, or only shows a toast if the shared scan job in
 * PluginScanHub is still active. The menu is built in this order. First comes a whole-storage scan
 * when all-files access is granted, or otherwise an entry that leads to granting it. Next comes a
 * resume entry for the last scanned folder, if its read permission is still persisted, and the
 * pick-a-folder entry is always added last. The saved folder is kept in PluginRepository's
 * last_scan_root preference and is cleared once its permission is gone.
 */
package app.plugin.ui;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.view.View;
import app.music.util.StorageAccess;
import app.plugin.PluginFileScanner;
import app.plugin.PluginRepository;
import app.plugin.PluginScanHub;
import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import kotlinx.coroutines.Job;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import ui.binding.AppItemsDialogBinding;
import kotlinx.coroutines.CoroutineScope;
import com.blankj.utilcode.util.ToastUtils;

public final class ScanMenuClickListener implements View.OnClickListener {
    public final PluginListFragment fragment;

    public ScanMenuClickListener(PluginListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PluginListFragment fragment = this.fragment;
        CoroutineScope scope = PluginScanHub.scope;
        Job t1 = PluginScanHub.currentJob;
        // Only one scan runs at a time: an active job ends the click here with a toast.
        if (t1 != null && t1.isActive()) {
            ToastUtils.showShort("扫描正在后台进行，进度显示在本页顶部");
            return;
        }
        ArrayList list = new ArrayList();
        PluginFileScanner.INSTANCE.getClass();
        if (StorageAccess.hasAllFilesAccess()) {
            // A function reference to the fragment's startDiskScan, run when this option is
            // chosen.
            ReloadPluginsAction reloadPluginsAction = new ReloadPluginsAction(
                    0, fragment, PluginListFragment.class, "startDiskScan", "startDiskScan()V", 0
            );
            list.add(new DialogHelper.Option("扫描整机存储", "含其他 App 的私有目录，只装能搜歌的音源", false, reloadPluginsAction, 4));
        } else {
            SettingsAction settingsAction = new SettingsAction(0, fragment);
            list.add(new DialogHelper.Option("开启「所有文件访问」", "授权后才能扫全盘，含其他 App 的目录", false, settingsAction, 4));
        }
        Context context = fragment.requireContext();
        PluginRepository.INSTANCE.getClass();
        String string = PluginRepository.getPrefs().getString("last_scan_root", "");
        // getString can return null despite the default, so null is turned into an empty string,
        // which means there is no saved folder.
        if (string == null) {
            string = "";
        }
        Uri uri = null;
        if (string.length() != 0) {
            Object obj;
            try {
                obj = Uri.parse(string);
            } catch (Throwable th) {
                obj = new Result.Failure(th);
            }
            // A parse failure is captured as Result.Failure and becomes null, so a bad saved value
            // only means the resume entry is left out.
            Uri uri2 = (Uri) (obj instanceof Result.Failure ? null : obj);
            if (uri2 != null) {
                List<UriPermission> uriPermsList = context.getContentResolver().getPersistedUriPermissions();
                uriPermsList.getClass();
                Iterator<UriPermission> iterator = uriPermsList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    UriPermission next = iterator.next();
                    // The saved Uri must exactly equal a persisted permission's Uri, and that
                    // grant must allow reading; otherwise the folder is treated as no longer
                    // usable.
                    if (Intrinsics.areEqual(next.getUri(), uri2) && next.isReadPermission()) {
                        uri = uri2;
                        break;
                    }
                }
                if (uri == null) {
                    PluginRepository.INSTANCE.getClass();
                    // A stale saved root is erased, so later clicks skip this permission search.
                    PluginRepository.getPrefs().edit().putString("last_scan_root", "").apply();
                }
            }
        }
        if (uri != null) {
            String lastPathSegment = uri.getLastPathSegment();
            String strDecode = Uri.decode((lastPathSegment != null ? lastPathSegment : ""));
            strDecode.getClass();
            // Takes the part after the last colon, or the whole string when there is no colon. For
            // example, a last segment of primary:Music/Plugins gives Music/Plugins.
            String strSubstringAfterLast = StringsKt.substringAfterLast(strDecode, ':', strDecode);
            String str;
            // A blank name falls back to a generic label for the last chosen folder.
            if (StringsKt.isBlank(strSubstringAfterLast)) {
                str = "上次选的文件夹";
            } else {
                str = strSubstringAfterLast;
            }
            String strFormat = "继续扫描「" + str + "」";
            UriImportAction uriImportAction = new UriImportAction(fragment, uri);
            list.add(new DialogHelper.Option(strFormat, "上次授权过的文件夹", false, uriImportAction, 4));
        }
        IndexedAction indexedAction = new IndexedAction(0, fragment);
        list.add(new DialogHelper.Option("选择一个文件夹扫描", "只扫这个文件夹里的脚本", false, indexedAction, 4));
        Context dialogContext = fragment.requireContext();
        if (!list.isEmpty()) {
            DialogBuilder dialogBuilder = new DialogBuilder(dialogContext);
            dialogBuilder.title = "一键扫描插件";
            ChoiceAdapter adapter = new ChoiceAdapter(dialogContext, list);
            dialogBuilder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), adapter);
            dialogBuilder.cancelable = true;
            BottomSheetPresenter.show(dialogBuilder);
        }
    }
}
