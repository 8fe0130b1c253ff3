/*
 * Exercises the Discover tab of MainActivity. setUp binds the playback service, starts the
 * activity, and waits until a HomeFragment shows up among the support fragment manager's
 * fragments. Each test clicks a tile or a "more" link through opens, which starts the activity the
 * click launched and returns the fully qualified class name of the fragment it hosts. close
 * releases the activity and then the service after every test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.MineScreens;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The Discover tab's quick tiles and "more" entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private ServiceController<MusicService> service;
    private ActivityController<MainActivity> main;
    private HomeFragment home;

    @Before
    public void openDiscover() {
        service = PlaybackServiceBinding.connect(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment is attached asynchronously, so polling is needed before it can be read.
        MineScreens.waitFor(() -> discover() != null);
        home = discover();
        assertNotNull(home);
        // Idling the main looper for 500 ms lets pending layout and data posts run before the
        // tests read the binding.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the first HomeFragment attached to the activity, or null while none has been
     * attached yet.
     */
    private HomeFragment discover() {
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }

    @After
    public void close() {
        main.close();
        service.destroy();
    }

    /** Taps the view and returns the class of the screen it opens. */
    private String opens(View entry) throws Exception {
        entry.performClick();
        // Runs the work posted by the click, so the activity start is recorded before
        // MineScreens.start reads it.
        ShadowLooper.idleMainLooper();
        // try-with-resources closes the opened screen, so each call leaves only the main activity
        // alive for the next tap.
        try (ActivityController<? extends Activity> screen = MineScreens.start(main.get())) {
            Fragment fragment = MineScreens.fragment(screen.get());
            return fragment.getClass().getName();
        }
    }

    @Test
    public void quickTilesOpenFavouritesLocalMusicAndDownloads() throws Exception {
        assertEquals("我的收藏", home.getBinding().quickFavorite.tvLabel.getText().toString());
        assertEquals("mine.like.SongListFragment", opens(home.getBinding().quickFavorite.rootView));
        assertEquals("music.local.LocalMusicFragment", opens(home.getBinding().quickLocal.rootView));
        assertEquals("app.ui.download.DownloadEmptyFragment", opens(home.getBinding().quickDownload.rootView));
    }

    @Test
    public void moreEntriesOpenRankingsPlaylistSquareAndAllArtists() throws Exception {
        // Several expected screens are classes named HomeFragment in different packages, so full
        // class names are compared.
        assertEquals("app.home2.HomeFragment", opens(home.getBinding().tvBoardMore));
        assertEquals("playlist.HomeFragment", opens(home.getBinding().tvCategoryMore));
        assertEquals("app.discover.artist.SearchFragment", opens(home.getBinding().tvArtistMore));
    }
}
