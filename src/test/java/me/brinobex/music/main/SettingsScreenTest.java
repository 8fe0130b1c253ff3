/*
 * Drives the settings screen as a user would. The main activity dispatches the /settings route,
 * and the started intent builds the settings activity. Each test clicks a row by its shown title,
 * picks an option from the latest dialog, and reads the row's value text back. Beyond the shown
 * value, each test checks the choice's effect elsewhere: the night mode and stored dark-mode code,
 * the quality a plugin request carries to a local HTTP host, and which MediaStore rows the local
 * song repository returns. Teardown writes the touched settings back because they live in a static
 * object.
 */
package me.brinobex.music.main;

import static me.brinobex.music.MineScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.MediaStore;
import music.local.MediaStoreRows;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import app.music.entity.SongEntity;
import app.plugin.PluginMedia;
import app.plugin.PluginRepository;
import app.plugin.PluginSong;
import app.plugin.PluginSource;
import app.router.RouteRequest;
import app.router.Router;
import app.settings.AppSettings;
import app.settings.SourceSwitchSettings;
import datasource.MediaDataSource;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.service.MusicService;
import music.local.LocalSongRepository;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.RemoteHostStandIn;

/** The settings screen, opened by its route from the main screen: each row's choice is kept and applied. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * Lifecycle controllers created in openSettings and closed in close in reverse order of
     * creation: settings screen, then main, then the service.
     */
    private ServiceController<MusicService> service;
    private ActivityController<MainActivity> main;
    private ActivityController<SettingsActivity> screen;

    @Before
    public void openSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // A user who opens the settings has long answered the start-up requests (permissions,
        // all-files access, battery optimisation).
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_CONNECT);
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        service = PlaybackServiceBinding.connect(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Goes through the router rather than building SettingsActivity directly, so the mapping
        // of /settings is exercised; the router starts the activity from main, and the test picks
        // the intent up from main's queue.
        RouteRequest.Builder request = Router.requestBuilder(main.get());
        request.uri = Uri.parse("/settings");
        request.dispatch();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        // Built from the routed intent, so whatever the router put on it reaches the activity.
        screen = Robolectric.buildActivity(SettingsActivity.class, started).setup();
        // Lets up to half a second of delayed main-looper work from the screen's start-up run
        // before any row is looked up.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @After
    public void close() {
        // The settings object outlives the test's application: put back what the rows changed.
        AppSettings.darkMode.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[7], "0");
        // Each write passes the settings object and the property's entry in PROPERTIES, as a
        // Kotlin delegate's setter takes them; the index must match the property the delegate
        // backs.
        AppSettings.playSoundQuality.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[0], "standard");
        AppSettings.filterSize.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[5], "0");
        AppSettings.filterTime.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[6], "0");
        // AppCompat's night mode is process-wide, so it is reset separately from the stored
        // dark-mode value.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        screen.close();
        main.close();
        service.destroy();
    }

    @Test
    public void darkModeRowSwitchesNightModeAndIsKept() {
        click(row("外观"));
        choose("深色");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Storage keeps the option's code, here "2" for the dark choice, while the row below shows
        // the label.
        assertEquals("2", AppSettings.INSTANCE.getDarkMode());
        assertEquals("深色", value(row("外观")));
    }

    @Test
    public void playQualityRowIsWhatPlaybackAsksFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Serves each put file's body at its path, so the body read back names the file that was
        // asked for.
        RemoteHostStandIn cdn = new RemoteHostStandIn();
        cdn.putFile("/128k.mp3", "128k");
        cdn.putFile("/flac.mp3", "flac");
        File script = PluginRepository.scriptFile("lx-quality");
        script.getParentFile().mkdirs();
        // The script answers every music URL request with the host's address plus the requested
        // quality type and .mp3, and declares a kw source offering 128k and flac; the file fetched
        // therefore shows which quality the request carried.
        Files.write(script.toPath(), ("lx.on(lx.EVENT_NAMES.request, function (req) {\n"
                + "  return Promise.resolve('" + cdn.baseUrl() + "/' + req.info.type + '.mp3'); });\n"
                + "lx.send(lx.EVENT_NAMES.inited, { sources: { kw: { name: 'kw', type: 'music', actions: ['musicUrl'],"
                + " qualitys: ['128k', 'flac'] } } });\n").getBytes(StandardCharsets.UTF_8));
        // Kept so the finally block can put the installed list back.
        List<PluginSource> installed = PluginRepository.sources.getValue();
        PluginRepository.saveSources(Collections.singletonList(new PluginSource("lx-quality", "lx-quality", "lx", "1",
                "", "", "", Collections.singletonList("kw"), Collections.emptyList(), true, 0L, Collections.emptyList())));
        // With source switching off, the player's data source asks the song's own plugin.
        SourceSwitchSettings.enabledSetting.write(SourceSwitchSettings.INSTANCE, SourceSwitchSettings.delegatedProperties[0], false);
        try {
            // The quality is resolved when the data source opens this item's URI below, which
            // happens after the row change.
            MediaItem song = PluginMedia.INSTANCE.buildPlayable("lx-quality",
                    new PluginSong("晴天", "周杰伦", "", "", "7", "kw", "", "", "{\"id\":\"7\",\"source\":\"kw\"}"));

            click(row("在线播放音质"));
            choose("SQ");

            assertEquals("SQ", value(row("在线播放音质")));
            // The row shows SQ while the stored setting is lossless; the plugin request must turn
            // that into flac for the assertion below to hold.
            assertEquals("lossless", AppSettings.INSTANCE.getPlaySoundQuality2());
            // Sixteen bytes hold either four-byte body, and n is the count actually read, so the
            // string compared has no padding.
            DataSource source = new MediaDataSource.Factory(app).createDataSource();
            source.open(new DataSpec(song.localConfiguration.uri));
            byte[] read = new byte[16];
            int n = source.read(read, 0, read.length);
            source.close();
            assertEquals("flac", new String(read, 0, n, StandardCharsets.UTF_8));
        } finally {
            PluginRepository.saveSources(installed);
            cdn.close();
            SourceSwitchSettings.enabledSetting.write(SourceSwitchSettings.INSTANCE, SourceSwitchSettings.delegatedProperties[0], true);
        }
    }

    @Test
    public void fileFilterRowsHideSmallAndShortSongsFromLocalMusic() {
        // Backs MediaStore with a local provider, so the inserted rows are what the repository's
        // query sees.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        // Four rows around the limits: 4,000,000 bytes and 240 s pass both; 300 KB is 307,200
        // bytes, under 500 KB; 12 s is under 30 s; the last sits exactly on both limits and must
        // stay, so both limits are inclusive.
        addSong("完整的歌", 4_000_000, 240_000);
        addSong("提示音", 300 * 1024, 200_000);
        addSong("片头", 2_000_000, 12_000);
        addSong("刚好", 500 * 1024, 30_000);

        click(row("按大小过滤"));
        choose("500 KB");
        click(row("按时长过滤"));
        choose("30 秒");

        assertEquals("500 KB", value(row("按大小过滤")));
        assertEquals("30 秒", value(row("按时长过滤")));
        List<String> titles = new ArrayList<>();
        for (SongEntity song : new LocalSongRepository().loadSongs(RuntimeEnvironment.getApplication())) titles.add(song.title);
        // The list is compared as a whole, so both which rows survive and the order the loader
        // returns them in are checked.
        assertEquals(List.of("刚好", "完整的歌"), titles);
    }

    /**
     * Inserts only title, size and duration; every other column is left to the provider.
     */
    private static void addSong(String title, long size, long duration) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.SIZE, size);
        row.put(MediaStore.Audio.Media.DURATION, duration);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    /**
     * Finds the view showing the title text under the settings content, fails with the title as
     * message when absent, and climbs to the clickable row holding it.
     */
    private View row(String title) {
        View text = find(screen.get().getBinding().settingsContent, title);
        assertNotNull(title, text);
        return clickable(text);
    }

    /**
     * Expects a row found by row(), whose tvRowValue child holds the shown choice.
     */
    private static String value(View row) {
        return ((TextView) row.findViewById(me.brinobex.music.R.id.tvRowValue)).getText().toString();
    }

    /**
     * Takes the most recently shown dialog, which is the choice sheet the previous click opened.
     */
    private static void choose(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no choice sheet", dialog);
        View option = find(dialog.getWindow().getDecorView(), label);
        assertNotNull(label, option);
        click(clickable(option));
    }

    /**
     * Drains the main looper after the click so work the click posted has run before the next
     * step.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Assumes a clickable ancestor exists; the given view itself is returned when it is already
     * clickable.
     */
    private static View clickable(View view) {
        View v = view;
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }
}
