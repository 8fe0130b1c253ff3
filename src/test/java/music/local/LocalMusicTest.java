/*
 * Tests the local music screen at "/local_music" against the test media store, which is registered
 * before the activity starts. addAudio writes a real WAV and a matching MediaStore row, so the
 * screen's query finds the row and the player can open its file. The tests cover listing and
 * playing a tapped row, the duration filter dropping short clips, and play-all on an empty store.
 */
package music.local;

import static me.brinobex.music.MineScreens.row;
import static me.brinobex.music.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.TextView;
import app.player.AppEntryPoint;
import app.player.PlayMode;
import app.player.PlayerControllerImpl;
import app.settings.AppSettings;
import java.io.File;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.MineScreens;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** Local music lists the device's audio from the media store and plays a tapped song. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {

    /**
     * Duration is in milliseconds and is used both for the WAV length and the DURATION column.
     * IS_MUSIC is 1, so the row passes a query that keeps only music.
     */
    private static void addAudio(Application app, String title, String artist, int millis) throws Exception {
        File file = MineScreens.wav(new File(app.getExternalFilesDir(null), "Music/" + title + ".wav"), millis);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.ARTIST, artist);
        row.put(MediaStore.Audio.Media.ALBUM, "Demos");
        row.put(MediaStore.Audio.Media.DATA, file.getPath());
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Audio.Media.SIZE, file.length());
        row.put(MediaStore.Audio.Media.DURATION, millis);
        row.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Test
    public void listsTheDevicesSongsAndPlaysOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MineScreens.freshDatabase();
        // Rows inserted below and the screen's queries both reach MediaStoreRows' in-memory table.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        addAudio(app, "Anchor", "Harbour", 61000);
        addAudio(app, "Beacon", "Harbour", 62000);
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/local_music", null)) {
            LocalMusicFragment local = MineScreens.fragment(screen.get());
            // Waiting on row 1 means both rows are bound before the count and title are read.
            waitFor(() -> row(local.getBinding().recyclerView, 1) != null);
            // The play-all label carries the listed count, here 2.
            assertEquals("播放全部(2)", local.getBinding().tvPlayAll.getText().toString());
            assertEquals("Beacon", ((TextView) row(local.getBinding().recyclerView, 1).findViewById(R.id.tvTitle)).getText().toString());

            PlayerControllerImpl player = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
            player.setPlayMode(PlayMode.RepeatOne.INSTANCE);   // the short WAV would end at once and move on
            // Tapping the second row must start Beacon, which is checked by the current item's
            // title.
            row(local.getBinding().recyclerView, 1).performClick();
            waitFor(() -> player.getPlayer().isPlaying());
            assertTrue(player.getPlayer().isPlaying());
            assertEquals("Beacon", player.getPlayer().getCurrentMediaItem().mediaMetadata.title.toString());
            // Switched back to sequential once the playing song has been checked.
            player.setPlayMode(PlayMode.Sequential.INSTANCE);
        }
        service.destroy();
    }

    @Test
    public void leavesOutClipsShorterThanTheDurationFilter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MineScreens.freshDatabase();
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        // At 5000 ms this clip is under the 30-second filter set below; Carillon at 61000 ms is
        // over it, so only Carillon should be listed.
        addAudio(app, "Chime", "Bell", 5000);
        addAudio(app, "Carillon", "Bell", 61000);
        // The settings' "文件过滤" duration, in seconds.
        AppSettings.filterTime.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[6], "30");
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/local_music", null)) {
            LocalMusicFragment local = MineScreens.fragment(screen.get());
            waitFor(() -> row(local.getBinding().recyclerView, 0) != null);
            // An adapter count of 1 shows that Chime was left out of the data, not just off
            // screen.
            assertEquals(1, local.getBinding().recyclerView.getAdapter().getItemCount());
            assertEquals("Carillon", ((TextView) row(local.getBinding().recyclerView, 0).findViewById(R.id.tvTitle)).getText().toString());
        } finally {
            // The finally block puts the filter back to "0" even when an assertion fails.
            AppSettings.filterTime.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[6], "0");
        }
        service.destroy();
    }

    @Test
    public void playAllWithNoSongsStartsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MineScreens.freshDatabase();
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/local_music", null)) {
            LocalMusicFragment local = MineScreens.fragment(screen.get());
            // Idles one second so the screen finishes its empty load before play-all is tapped.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            local.getBinding().tvPlayAll.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            PlayerControllerImpl player = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
            // No current media item means play-all on an empty list handed the player nothing.
            assertNull(player.getPlayer().getCurrentMediaItem());
        }
        service.destroy();
    }
}
