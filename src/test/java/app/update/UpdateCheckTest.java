/*
 * Exercises the About page's update preference end to end against a host serving /version.txt and
 * /update.apk. With the installed versionName forced to 1.2.0, a matching remote version gives an
 * "已是最新版本" toast. A remote "v1.3.0" opens the update dialog, which shows both versions and a size
 * that the updater gets from a HEAD request. Confirming queues a DownloadManager request, whose id
 * and dialogs are held on about.updater, and registers a completion receiver. The test then moves
 * the shadow request through running and successful, sends the completion broadcast, and expects
 * an install intent, downloadId reset to -1 and the receiver unregistered.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import androidx.preference.Preference;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.R;
import me.brinobex.music.main.AboutActivity;
import me.brinobex.music.service.MusicService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.RemoteHostStandIn;

/** About → "检查更新": the remote version decides between "up to date" and the update dialog, whose download goes to the DownloadManager. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Same poll as in the other screen tests: up to 1000 rounds of a 20 ms sleep plus 10 ms of
     * looper time, then a labelled assertion.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * True while a registered receiver is a DownloadCompleteReceiver filtering
     * ACTION_DOWNLOAD_COMPLETE; the test expects it during the download and expects it gone once
     * the installer has started.
     */
    private static boolean completionReceiverRegistered(Application app) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof DownloadCompleteReceiver
                    && wrapper.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void updateRowSaysUpToDateThenOffersAndDownloadsTheNewVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the package's versionName makes 1.2.0 the current version, which the updater
        // compares against and shows as "当前版本".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.0";
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (RemoteHostStandIn hosts = RemoteHostStandIn.startForApp();
             ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup()) {
            AboutActivity about = controller.get();
            AboutActivity.AboutFragment page = (AboutActivity.AboutFragment)
                    about.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            Preference update = page.findPreference("update");

            // The remote text equals the installed version, so the check reports up to date
            // instead of offering an update.
            hosts.putFile("/version.txt", "1.2.0");
            update.performClick();
            waitFor("up to date", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

            // The remote version keeps its "v" prefix, is still treated as newer than 1.2.0, and
            // is shown unchanged in the dialog.
            hosts.putFile("/version.txt", "v1.3.0");
            // A body of 2048 bytes, so the size reported by the HEAD request formats as "2 KB".
            hosts.putFile("/update.apk", "x".repeat(2048));
            update.performClick();
            waitFor("update dialog", () -> about.updater.getUpdateBinding() != null);
            assertEquals("当前版本：1.2.0", about.updater.getUpdateBinding().tvCurrentVersion.getText().toString());
            assertEquals("最新版本：v1.3.0", about.updater.getUpdateBinding().tvNewVersion.getText().toString());
            waitFor("size from a HEAD request", () -> about.updater.getUpdateBinding().tvApkSize.getText().toString().equals("安装包 2 KB"));

            // "立即更新" hands the APK to the system DownloadManager and shows the progress dialog.
            about.updater.updateDialog.findViewById(R.id.btnCancel).performClick();
            DownloadManager dm = app.getSystemService(DownloadManager.class);
            ShadowDownloadManager shadowDm = shadowOf(dm);
            // downloadId is the id of the enqueued request; looking it up in the shadow
            // DownloadManager exposes the queued request for the checks that follow.
            long id = about.updater.downloadId;
            DownloadManager.Request request = shadowDm.getRequest(id);
            assertNotNull(request);
            assertEquals(hosts.baseUrl() + "/update.apk", shadowOf(request).getUri().toString());
            assertNotNull(about.updater.getDownloadBinding());
            assertTrue(completionReceiverRegistered(app));

            // Progress comes from the request's sizes: 512 of 2048 bytes is 25%, and 512 bytes is
            // shown as "1 KB" next to "2 KB".
            shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
            shadowOf(request).setTotalSize(2048);
            shadowOf(request).setBytesSoFar(512);
            waitFor("progress", () -> about.updater.getDownloadBinding().tvProgress.getText().toString().equals("25% · 1 KB / 2 KB"));
            assertEquals(25, about.updater.getDownloadBinding().progress.getProgress());

            // The provider finishes: the completion broadcast leads to the installer for the saved file.
            File apk = new File(about.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
            // The file is written at the spot that the expected content uri below points to, so
            // the installer step has a real file.
            Files.write(apk.toPath(), "apk bytes".getBytes());
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            // The test sends the completion broadcast itself, carrying the queued id.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            // downloadId returning to -1 marks the completion as handled; only after that is the
            // started activity checked.
            waitFor("installer started", () -> about.updater.downloadId == -1L);
            Intent install = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is handed to the installer as a content uri from the app's file provider,
            // not as a file path.
            assertEquals("content://me.brinobex.music.fileprovider/external_files/Download/update.apk", install.getData().toString());
            assertFalse(completionReceiverRegistered(app));
        } finally {
            service.destroy();
        }
    }
}
