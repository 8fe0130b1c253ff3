/*
 * Runs one of three actions, picked by the id given at construction, on the object stored with it.
 * Id 0 reloads a SongListFragment's songs. Id 1 launches a PluginListFragment's file picker with a
 * null input. Any other id shares the settings activity's crash.log through a send intent. Every
 * branch returns Unit, so callers that expect a Kotlin Function0 can use the runner directly;
 * SongListFragment passes ActionRunner(0, this) to its song menu.
 */
package mine.like;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.music.util.EmptyHolder;
import app.plugin.ui.PluginListFragment;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;

import java.io.File;

import me.brinobex.music.main.SettingsActivity;

import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    /**
     * The object's type must match the id, because invoke casts it for that branch; a mismatched
     * pair throws ClassCastException only when invoke runs.
     */
    public final Object action;
    public final int id;

    public ActionRunner(int i, Object obj) {
        this.id = i;
        this.action = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Object obj = this.action;
        // Ids other than 0 and 1 all reach the default branch, negatives included.
        switch (i) {
            case 0:
                ((SongListFragment) obj).reloadSongs();
                break;
            case 1:
                ((PluginListFragment) obj).getFilePickerLauncher().launch(null);
                break;
            default:
                // Shares the crash log through the system chooser.
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                float[] blurScales = SettingsActivity.BLUR_SCALES;
                EmptyHolder.INSTANCE.getClass();
                File externalFilesDir = settingsActivity.getExternalFilesDir(null);
                // When getExternalFilesDir returns null, for example because shared storage is
                // unavailable, the log is looked up in the internal files directory instead.
                File file = new File(externalFilesDir != null ? externalFilesDir : settingsActivity.getFilesDir(), "crash.log");
                // A missing file and a zero-length file both end in a toast, and no intent is
                // built.
                if (!file.exists() || file.length() == 0) {
                    ToastUtils.showShort("\u8fd8\u6ca1\u6709\u62a5\u9519\u65e5\u5fd7\uff0c\u95ea\u9000\u8fc7\u4e00\u6b21\u624d\u4f1a\u751f\u6210");
                } else {
                    Uri uri;
                    try {
                        // getUriForFile throws IllegalArgumentException when the file lies outside
                        // the paths set up for this authority. The catch shows a toast, and the
                        // break leaves the switch so invoke still returns Unit.
                        uri = FileProvider.getUriForFile(settingsActivity, settingsActivity.getPackageName() + ".fileprovider", file);
                    } catch (IllegalArgumentException e2) {
                        ToastUtils.showShort("\u65e5\u5fd7\u53d1\u4e0d\u51fa\u53bb\uff1a" + e2.getMessage());
                        break;
                    }
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // The log travels as the stream extra; the text extra carries the device model
                    // and the OS release.
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.putExtra("android.intent.extra.TEXT", "\u793a\u4f8b\u64ad\u653e\u5668 1.0.2 \u00b7 " + Build.MODEL + " \u00b7 \u5b89\u5353 " + Build.VERSION.RELEASE);
                    intent.addFlags(1);
                    try {
                        // Wrapping the send intent in a chooser still throws
                        // ActivityNotFoundException if nothing can start it; the catch then shows
                        // the log's absolute path in a toast.
                        settingsActivity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u62a5\u9519\u65e5\u5fd7"));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort("\u6ca1\u6709\u80fd\u63a5\u6536\u6587\u4ef6\u7684\u5e94\u7528\uff0c\u65e5\u5fd7\u5728 " + file.getAbsolutePath());
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
