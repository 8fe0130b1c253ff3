/*
 * Opens the plugin list the same way PluginListTest does and runs the scan sheet's three options.
 * These are a scan of shared storage, a scan of a folder picked through the document tree picker,
 * and the settings page shown when all-files access is denied. FolderProvider serves the picked
 * folder as documents, so the scan reads real files through the content resolver. Placed files,
 * the remembered scan root and the installed sources are all cleared in @After, so one test does
 * not see another's results.
 */
package app.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.plugin.PluginRepository;
import app.plugin.PluginSource;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.MineScreens;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import mine.home.MineFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import ui.binding.MessageDialogBinding;

/** "一键扫描插件" of the plugin list: scripts in the device's storage or a picked folder are installed. */
@RunWith(RobolectricTestRunner.class)
public class PluginScanTest {
    /** A folder a document picker hands out: lists a real directory, document ids are the files' paths. */
    public static class FolderProvider extends ContentProvider {
        /**
         * The authority the tree URIs are built with and the provider is registered under.
         */
        static final String AUTHORITY = "test.folders";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Values are added by position, so they line up only with a projection that asks for
            // document id, display name, MIME type and size, in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The document id is taken as a directory path, so a query for a tree root or a
            // subfolder lists that directory.
            for (File file : new File(DocumentsContract.getDocumentId(uri)).listFiles()) {
                cursor.addRow(new Object[] {file.getPath(), file.getName(),
                        file.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "text/javascript", file.length()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ServiceController<MusicService> service;
    private ActivityController<MainActivity> main;
    private ActivityController<? extends Activity> screen;
    private final List<File> placed = new ArrayList<>();

    @Before
    public void openPluginList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's shared storage (the sandbox gives none), asked whether the app may read all of it.
        ShadowEnvironment.addExternalDir("emulated");
        // Starts with no installed sources, because the saved list persists between tests.
        PluginRepository.saveSources(new ArrayList<>());
        service = PlaybackServiceBinding.connect(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        PluginListTest.waitFor("main tabs", () -> !activity.tabItems.isEmpty());
        activity.getBinding().tabBar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Clicks the plugin entry of each MineFragment found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                ((MineFragment) fragment).getBinding().statPlugin.performClick();
            }
        }
        // The controller for the screen the plugin entry started.
        screen = MineScreens.start(activity);
    }

    @After
    public void close() {
        screen.close();
        main.close();
        service.destroy();
        // The remembered folder is removed so the next test's sheet does not offer it.
        PluginRepository.getPrefs().edit().remove("last_scan_root").apply();
        PluginRepository.saveSources(new ArrayList<>());
        // Only the files are removed; the folders made for them are left.
        for (File file : placed) {
            file.delete();
        }
    }

    private File place(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        // Creates the subfolders named in the path, such as Download/plugins.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        placed.add(file);
        return file;
    }

    private PluginListFragment fragment() {
        return (PluginListFragment) ((FragmentActivity) screen.get()).getSupportFragmentManager()
                .findFragmentById(android.R.id.primary);
    }

    private List<PluginSource> installed() {
        return PluginRepository.sources.getValue();
    }

    /** Opens the scan sheet and picks an option. */
    private void scan(String option) {
        // The scan button opens a sheet, and the option is clicked by its label inside that sheet.
        fragment().getBinding().scanPluginsButton.performClick();
        ShadowLooper.idleMainLooper();
        PluginListTest.clickInDialog(option);
    }

    private String summary() throws Exception {
        // Waiting for the 扫描完成 text, not just any dialog, skips the sheet that was open before the
        // summary.
        PluginListTest.waitFor("summary", () -> ShadowDialog.getLatestDialog() != null && PluginListTest.findByText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扫描完成") != null);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Reads the summary dialog's message through its binding.
        return ((MessageDialogBinding) PluginListTest.latestDialog().customViewHolder).message.getText().toString();
    }

    @Test
    public void aWholeStorageScanInstallsTheScriptsFoundThere() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        place(storage, "Download/plugins/demo-music-source.js", PluginListTest.sampleScript());
        // Placed under Download but named like a minified library.
        place(storage, "Download/lodash.min.js", PluginListTest.sampleScript().replace("示例音源", "库"));
        // Placed under cache rather than Download.
        place(storage, "cache/other.js", PluginListTest.sampleScript().replace("示例音源", "缓存"));
        // (The sandbox's app ops allow all-files access unless told otherwise.)

        scan("扫描整机存储");
        // Only the script in Download/plugins is installed; the library-named file and the one
        // under cache are not.
        PluginListTest.waitFor("installed", () -> installed().size() == 1);
        assertEquals("示例音源", installed().get(0).getName());
        String summary = summary();
        // The summary counts one .js file, so the other two are not counted as found.
        assertTrue(summary, summary.startsWith("扫到 1 个 .js，新安装 1 个音源"));
        ShadowDialog.getLatestDialog().dismiss();
        // After the summary is dismissed, the list shows a row for the new plugin.
        PluginListTest.waitFor("row", () -> PluginListTest.findByText(fragment().getBinding().recyclerView, "示例音源") != null);
    }

    @Test
    public void aPickedFolderIsScannedAndOfferedAgainNextTime() throws Exception {
        // Registers FolderProvider so that tree and document URIs with its authority reach it.
        Robolectric.setupContentProvider(FolderProvider.class, FolderProvider.AUTHORITY);
        File folder = Files.createTempDirectory("Music").toFile();
        File script = place(folder, "sources/second.js", PluginListTest.sampleScript().replace("示例音源", "第二音源"));
        // The tree's document id is the folder's path, which FolderProvider.query lists.
        Uri tree = DocumentsContract.buildTreeDocumentUri(FolderProvider.AUTHORITY, folder.getPath());
        // The sandbox's provider plumbing stalls on a worker thread: the script's document is read from here.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                DocumentsContract.buildDocumentUriUsingTree(tree, script.getPath()), () -> {
                    try {
                        return new java.io.FileInputStream(script);
                    } catch (java.io.IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                });

        scan("选择一个文件夹扫描");
        // Picking a folder uses ACTION_OPEN_DOCUMENT_TREE, and the tree URI comes back as the
        // result's data.
        ShadowActivity.IntentForResult picker = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        shadowOf(screen.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // The nested script is found through the provider and installed under the name in its
        // text.
        PluginListTest.waitFor("installed", () -> installed().size() == 1);
        assertEquals("第二音源", installed().get(0).getName());
        // Called only for its wait; the summary text is not checked here.
        summary();
        ShadowDialog.getLatestDialog().dismiss();

        // The folder, still granted, is offered first the next time.
        fragment().getBinding().scanPluginsButton.performClick();
        // Lets the sheet show before its options are searched.
        ShadowLooper.idleMainLooper();
        // (Named after the tree's document id, here the folder's path.)
        assertNotNull(PluginListTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "继续扫描「" + folder.getPath() + "」"));
    }

    @Test
    public void withoutAllFilesAccessTheSheetOpensItsSettingsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED makes the app see all-files access as not granted for its uid and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        scan("开启「所有文件访问」");
        Intent settings = shadowOf(screen.get()).getNextStartedActivity();
        // Opens the system page for this one app, which is named by a package: URI.
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        assertEquals("package:" + screen.get().getPackageName(), settings.getDataString());
        // Nothing is scanned or installed when access is missing.
        assertTrue(installed().isEmpty());
    }
}
