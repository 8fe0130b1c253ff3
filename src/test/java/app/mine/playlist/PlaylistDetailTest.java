package app.mine.playlist;

import static me.brinobex.music.MineScreens.io;
import static me.brinobex.music.MineScreens.row;
import static me.brinobex.music.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.config.MusicDatabaseHolder;
import app.db.UserPlaylistDao;
import app.music.entity.SongEntity;
import app.music.entity.UserPlaylistEntity;
import app.music.entity.UserPlaylistSongEntity;
import app.player.AppEntryPoint;
import app.player.PlayerControllerImpl;
import java.io.File;
import java.util.ArrayList;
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

/** My playlist's detail screen lists the songs put in the playlist, and tapping one plays it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDetailTest {

    @Test
    public void showsTheSongsAddedAndPlaysOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File wav = MineScreens.wav(new File(app.getFilesDir(), "Music/tide.wav"), 1000);
        SongEntity song = new SongEntity(0, 7L, "Tide", "Sea", 0L, "Coast", 0L, "", 1000L,
                android.net.Uri.fromFile(wav).toString(), wav.getPath(), "tide.wav", wav.length());
        UserPlaylistDao dao = MusicDatabaseHolder.getDatabase().getUserPlaylistDao();
        long id = io(() -> {
            long playlist = dao.insertPlaylist(new UserPlaylistEntity(0L, "Shore", "", 1L));
            ArrayList<UserPlaylistSongEntity> songs = new ArrayList<>();
            songs.add(new UserPlaylistSongEntity(playlist, song, 10L));
            dao.insertSongs(songs);
            return playlist;
        });
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            Intent extras = new Intent().putExtra("playlistId", id).putExtra("name", "Shore");
            try (ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/my_playlist/detail", extras)) {
                PlaylistDetailFragment detail = MineScreens.fragment(screen.get());
                RecyclerView list = detail.requireView().findViewById(R.id.recyclerView);
                waitFor(() -> row(list, 0) != null);
                assertEquals("Tide", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());

                row(list, 0).performClick();
                PlayerControllerImpl player = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
                waitFor(() -> player.getPlayer().getCurrentMediaItem() != null);
                assertEquals("0#7", player.getPlayer().getCurrentMediaItem().mediaId);
            }
        }
        service.destroy();
    }
}
