/*
 * Drives the import page at /playlist/import inside MainActivity. setUp resets the database, binds
 * the playback service and opens the page; close tears these down in reverse order. Backup tests
 * write a file to the cache directory, click the backup entry, check that an ACTION_OPEN_DOCUMENT
 * picker was started, and return the file's URI as the picker's result. The import then runs
 * asynchronously, so each test waits for a result dialog or a toast before checking the summary
 * text and the playlist and like tables.
 */
package app.mine.playlist;

import static me.brinobex.music.MineScreens.io;
import static me.brinobex.music.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import app.config.MusicDatabaseHolder;
import app.music.entity.UserPlaylistEntity;
import app.plugin.PluginRepository;
import app.plugin.PluginSource;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import me.brinobex.music.MineScreens;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import music.local.MediaStoreRows;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import ui.binding.FragmentPlatformImportBinding;
import ui.binding.PlaylistImportBinding;

/** The import page (/playlist/import): a pasted share text, and a backup file picked from the device. */
@RunWith(RobolectricTestRunner.class)
public class ImportScreensTest {
    private Application app;
    private ServiceController<MusicService> service;
    private ActivityController<MainActivity> main;
    private ActivityController<? extends Activity> screen;
    private ImportFragment importPage;

    @Before
    public void openImportPage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MineScreens.freshDatabase();
        service = PlaybackServiceBinding.connect(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        screen = MineScreens.open(main.get(), "/playlist/import", null);
        importPage = MineScreens.fragment(screen.get());
    }

    @After
    public void close() {
        // Closes the import screen before its host activity, and releases the service last.
        screen.close();
        main.close();
        service.destroy();
    }

    /** Picks the file in the system's document picker the backup entry opens. */
    private void pickBackup(String name, String content) throws Exception {
        pickBackup(name, content.getBytes(StandardCharsets.UTF_8));
    }

    private void pickBackup(String name, byte[] content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content);
        ((PlaylistImportBinding) importPage.binding.getValue()).entryBackup.performClick();
        // Robolectric records the picker start instead of launching it; receiveResult then
        // delivers the chosen file to the page.
        Intent picker = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(screen.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void pastedShareTextIsRecognisedAndAsksForItsSourcePlugin() throws Exception {
        ((PlaylistImportBinding) importPage.binding.getValue()).entryPlatform.performClick();
        // MineScreens.start opens the screen that the platform entry launched.
        try (ActivityController<? extends Activity> platform = MineScreens.start(screen.get())) {
            FragmentPlatformImportBinding binding = MineScreens.<PlatformImportFragment>fragment(platform.get()).getBinding();
            binding.etInput.setText("分享歌单《夜跑》 https://music.163.com/playlist?id=2829883282 (来自@网易云音乐)");
            binding.btnImport.performClick();
            // No source plugin is installed in this test, so the share text is recognised but the
            // import stops with an error, and the button is left enabled.
            assertTrue(binding.tvError.getText().toString(), binding.tvError.getText().toString().startsWith("还没有可用的网易云"));
            assertTrue(binding.btnImport.isEnabled());
        }
    }

    @Test
    public void backupFileImportsPlaylistsAndLikedSongs() throws Exception {
        // The backup's playlist holds a song on this device; its liked song is an online one.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        // A 61000 ms WAV, matching the DURATION column, gives the backup's song path a real file
        // on the device.
        File song = MineScreens.wav(new File(app.getExternalFilesDir(null), "Music/lantern.wav"), 61000);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.TITLE, "Lantern");
        row.put(MediaStore.Audio.Media.ARTIST, "Moth");
        row.put(MediaStore.Audio.Media.DATA, song.getPath());
        row.put(MediaStore.Audio.Media.SIZE, song.length());
        row.put(MediaStore.Audio.Media.DURATION, 61000);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        pickBackup("library.json", "{\"schema\":\"xianyu-music.app-backup\",\"data\":{"
                + "\"playlists\":[{\"name\":\"Evening\",\"songs\":[{\"title\":\"Lantern\",\"artist\":\"Moth\",\"path\":\"" + song.getPath() + "\"}]}],"
                + "\"favorites\":[{\"title\":\"Glow\",\"artist\":\"Moth\",\"source\":\"wy\",\"path\":\"lx://wy/1002\","
                + "\"durationMs\":180000,\"addedAt\":1700000000000}]}}");
        waitFor(() -> MineScreens.dialogWith("导入完成") != null);
        String message = MineScreens.textOf(MineScreens.dialogWith("导入完成"));
        assertTrue(message, message.contains("歌单 1 个，新增歌曲 1 首，收藏 1 首"));

        List<UserPlaylistEntity> playlists = io(() -> MusicDatabaseHolder.getDatabase().getUserPlaylistDao().getAll());
        assertEquals(1, playlists.size());
        assertEquals("Evening", playlists.get(0).name);
        // The favorite lands in the like table even though it has no local file.
        assertEquals(1, (int) io(() -> MusicDatabaseHolder.getDatabase().getLikeDao().count()));
    }

    @Test
    public void songsTheBackupCannotPlaceAreReportedAsMissing() throws Exception {
        // A MusicFree backup: one online song, and one local file that is not on this device.
        pickBackup("musicfree.json", "{\"musicSheets\":[{\"title\":\"Drive\",\"musicList\":["
                + "{\"id\":\"55\",\"title\":\"Asphalt\",\"artist\":\"Tyre\",\"platform\":\"网易云\"},"
                + "{\"id\":\"56\",\"title\":\"Ghost\",\"artist\":\"Tyre\",\"localPath\":\"/sdcard/Music/ghost.mp3\"}]}]}");
        // Of the two songs, the summary reports one added and one lacking a source plugin.
        waitFor(() -> MineScreens.dialogWith("导入完成") != null);
        String message = MineScreens.textOf(MineScreens.dialogWith("导入完成"));
        assertTrue(message, message.contains("歌单 1 个，新增歌曲 1 首\n有 1 首缺少音源插件"));
    }

    @Test
    public void lxMusicBackupIsReadFromItsGzipFile() throws Exception {
        // The playList_v2 JSON is gzip-compressed into the .lxmc file, so the importer has to
        // unpack it before parsing.
        java.io.ByteArrayOutputStream gz = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream out = new java.util.zip.GZIPOutputStream(gz)) {
            out.write(("{\"type\":\"playList_v2\",\"data\":[{\"id\":\"u1\",\"name\":\"Aurora\",\"list\":["
                    + "{\"id\":\"wy_101\",\"name\":\"Polar\",\"singer\":\"Sky\",\"source\":\"wy\",\"interval\":\"03:20\","
                    + "\"meta\":{\"songId\":\"101\",\"albumName\":\"North\"}}]}]}").getBytes(StandardCharsets.UTF_8));
        }
        pickBackup("lx_list.lxmc", gz.toByteArray());
        waitFor(() -> MineScreens.dialogWith("导入完成") != null);
        String message = MineScreens.textOf(MineScreens.dialogWith("导入完成"));
        assertTrue(message, message.contains("歌单 1 个，新增歌曲 1 首"));
        assertEquals("Aurora", io(() -> MusicDatabaseHolder.getDatabase().getUserPlaylistDao().getAll()).get(0).name);
    }

    @Test
    public void aBackupOfOnlyAPluginInstallsIt() throws Exception {
        String script = "/**\n * @name LxDemo\n * @version 2.0\n */\n"
                + "lx.on(lx.EVENT_NAMES.request, function (req) { return Promise.resolve(''); });\n"
                + "lx.send(lx.EVENT_NAMES.inited, { sources: { kw: { name: 'kw', type: 'music', actions: ['musicUrl'], qualitys: ['128k'] } } });\n";
        // This backup's data holds only a plugins array, whose one entry has a script and a source
        // name.
        org.json.JSONObject plugin = new org.json.JSONObject().put("script", script)
                .put("source", new org.json.JSONObject().put("name", "LxDemo"));
        org.json.JSONObject data = new org.json.JSONObject().put("plugins", new org.json.JSONArray().put(plugin));
        // A snapshot of the installed sources, so the difference after the import is exactly what
        // the backup added.
        List<PluginSource> before = new java.util.ArrayList<>(PluginRepository.sources.getValue());
        pickBackup("plugins.json", new org.json.JSONObject().put("schema", "xianyu-music.app-backup").put("data", data).toString());
        // Waits for either a dialog or a toast, so an unexpected toast fails the null check below
        // instead of making the wait time out.
        waitFor(() -> MineScreens.dialogWith("导入完成") != null || ShadowToast.shownToastCount() > 0);
        assertEquals(null, MineScreens.toastText());
        String message = MineScreens.textOf(MineScreens.dialogWith("导入完成"));
        assertTrue(message, message.contains("，插件 1 个"));
        List<PluginSource> installed = new java.util.ArrayList<>(PluginRepository.sources.getValue());
        installed.removeAll(before);
        assertEquals(1, installed.size());
        assertEquals("LxDemo", installed.get(0).getName());
        String id = installed.get(0).getId();   // leave no plugin to later tests
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> PluginRepository.INSTANCE.removePlugin(id, cont));
    }

    @Test
    public void aSettingsBackupIsRefusedAsHoldingNoPlaylists() throws Exception {
        // setting_v2 data carries no playlists, so the import is refused with a toast.
        pickBackup("settings.json", "{\"type\":\"setting_v2\",\"data\":{}}");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("未找到可导入的歌单", MineScreens.toastText());
    }

    @Test
    public void malformedBackupIsRefused() throws Exception {
        pickBackup("broken.json", "{\"playlists\": [");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("文件不是有效的 JSON 格式", MineScreens.toastText());
        // The JSON parse failure leaves the playlist table empty.
        assertTrue(io(() -> MusicDatabaseHolder.getDatabase().getUserPlaylistDao().getAll()).isEmpty());
    }
}
