/*
 * Robolectric tests of keyword search and playback through a JavaScript music plugin, started from
 * the Discover tab. startSite() clears the stored history and starts the music source with three
 * songs. Each test installs a plugin script through PluginRepository, opens the search screen with
 * openSearch(), runs a search, and reads the child fragments that show the results. The helpers
 * walk view trees to find the search icon by its drawable, a shown label, or the clickable view
 * around a label. close() resets the play mode, closes the screens and servers, and empties the
 * saved plugin list.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import app.home.HomeFragment;
import app.player.AppEntryPoint;
import app.player.PlayMode;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import app.plugin.PluginRepository;
import app.plugin.PluginSong;
import app.plugin.ui.PluginDetailFragment;
import app.settings2.PluginSearchFragment;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.main.playing.PlayingActivity;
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
import repo.Repository;
import server.MusicSourceStandIn;
import server.RemoteHostStandIn;
import top.wangchenyan.common.model.CommonResult;
import ui.binding.ItemSearchHistoryBinding;

/** Search by keyword through an installed plugin, from the Discover tab, and play what it finds; the keyword history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Polls at most 1000 rounds. Each round advances the main looper by 100 ms and sleeps 20 ms of
     * real time so plugin and network threads can finish. It fails with the description if the
     * condition still does not hold.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Returns the first fragment of the given type, or null; callers that expect a fragment to be
     * added later poll this until it is non-null.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Depth-first search for an ImageView whose drawable was created from ic_menu_search; the icon
     * is matched by the resource its image came from.
     */
    private static View searchIcon(ViewGroup title) {
        for (int i = 0; i < title.getChildCount(); i++) {
            View child = title.getChildAt(i);
            // getDrawable is checked first, so shadowOf is only called on a drawable that exists.
            if (child instanceof ImageView && ((ImageView) child).getDrawable() != null
                    && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == R.drawable.ic_menu_search) {
                return child;
            }
            View found = child instanceof ViewGroup ? searchIcon((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // Unlike hasText in the playlist page test, the label must equal the text exactly, not
        // just contain it.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the shown TextView with exactly this text and climbs to its nearest clickable
     * ancestor. If none is clickable, it returns the topmost View in the chain. It returns null
     * when no label matches.
     */
    private static View clickableWithText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The history as saved in preferences; null is read as an empty list so it compares equal to
     * List.of().
     */
    private static List<String> stored() {
        List<String> keywords = SearchHistoryStore.INSTANCE.prefs.getHistoryKeywords();
        return keywords == null ? Collections.emptyList() : keywords;
    }

    private RemoteHostStandIn hosts;
    private MusicSourceStandIn site;
    private ServiceController<MusicService> service;
    private ActivityController<MainActivity> main;
    private ActivityController<? extends Activity> screen;

    /**
     * loadPluginFromUrl is a suspend function run with runBlocking, and here it receives the
     * script text as its first argument.
     */
    private static void install(String script) throws Exception {
        CommonResult<?> installed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> PluginRepository.INSTANCE.loadPluginFromUrl(script, "", "", false, c));
        assertTrue(installed.isSuccess());
    }

    @Before
    public void startSite() throws Exception {
        // The history store outlives a test's application: start with no history.
        SearchHistoryStore.INSTANCE.setHistoryKeywords(null);
        // Started before any screen is built, and closed in close().
        hosts = RemoteHostStandIn.startForApp();
        site = new MusicSourceStandIn();
        // Two of the three songs share an artist, so searching that name lists two songs.
        site.addSong("s1", "晴天", "周杰伦", "叶惠美", 269);
        site.addSong("s2", "七里香", "周杰伦", "七里香", 299);
        site.addSong("s3", "江南", "林俊杰", "第二天堂", 267);
    }

    /** Opens the search page from the Discover tab's search icon. */
    private SearchFragment openSearch() throws Exception {
        service = PlaybackServiceBinding.connect(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // HomeFragment is added only after MainActivity sets up its tabs, so it is polled for.
        waitFor("main tabs", () -> find(activity.getSupportFragmentManager().getFragments(), HomeFragment.class) != null);
        HomeFragment home = find(activity.getSupportFragmentManager().getFragments(), HomeFragment.class);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The tap only records the intent; the search activity is built from that intent by hand.
        searchIcon(home.titleLayout()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        screen = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return (SearchFragment) ((FragmentActivity) screen.get()).getSupportFragmentManager()
                .findFragmentById(android.R.id.primary);
    }

    /**
     * The song results live in a PluginSearchFragment among the search page's child fragments; it
     * is polled for after search().
     */
    private PluginSearchFragment songTab(SearchFragment search) throws InterruptedException {
        waitFor("song tab", () -> find(search.getChildFragmentManager().getFragments(), PluginSearchFragment.class) != null);
        return find(search.getChildFragmentManager().getFragments(), PluginSearchFragment.class);
    }

    @After
    public void close() {
        // A non-null screen means openSearch ran, so main and service exist too. The play mode is
        // reset because several tests set it to RepeatOne.
        if (screen != null) {
            ((PlayerControllerImpl) AppEntryPoint.getPlayerController(RuntimeEnvironment.getApplication()))
                    .setPlayMode(PlayMode.Sequential.INSTANCE);
            screen.close();
            main.close();
            service.destroy();
        }
        // site and hosts always exist, since startSite() creates them.
        site.close();
        hosts.close();
        // The app's plugin list outlives the test's application: leave it as found.
        PluginRepository.saveSources(new ArrayList<>());
    }

    @Test
    public void keywordSearchShowsThePluginsSongsAndKeepsTheKeyword() throws Exception {
        // The demo plugin script is read from test resources as UTF-8.
        try (InputStream in = SearchTest.class.getResourceAsStream("/plugins/demo-music-source.js")) {
            install(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        SearchFragment search = openSearch();
        SearchViewModel model = search.getViewModel();

        // A blank keyword is refused: no search, nothing kept.
        search.search("   ");
        assertFalse(model.loadingState.getValue());
        assertEquals(Collections.emptyList(), model.historyFlow.getValue());

        search.search("周杰伦");
        PluginSearchFragment songs = songTab(search);
        // Two of the three site songs match, listed in the order the site added them.
        waitFor("two songs shown", () -> songs.getAdapter().items.size() == 2);
        List<String> titles = new ArrayList<>();
        for (Object song : songs.getAdapter().items) {
            titles.add(((PluginSong) song).name);
        }
        assertEquals(List.of("晴天", "七里香"), titles);
        // The keyword reaches the view model's history at once but reaches preferences later, so
        // stored() is polled.
        assertEquals(List.of("周杰伦"), model.historyFlow.getValue());
        waitFor("keyword saved", () -> stored().equals(List.of("周杰伦")));

        // Back on the history, the keyword's entry is removed.
        assertTrue(search.onBackPressed());
        ShadowLooper.idleMainLooper();
        ViewGroup history = search.getView().findViewById(R.id.flHistory);
        // The only chip in flHistory is the keyword just searched; binding it with its item layout
        // gives access to the label and delete views.
        ItemSearchHistoryBinding chip = ItemSearchHistoryBinding.bind(history.getChildAt(0));
        assertEquals("周杰伦", chip.tvKeyword.getText().toString());
        chip.ivDelete.performClick();
        // Removal must reach both the model and preferences; after that the chip is also gone from
        // the layout.
        waitFor("entry removed", () -> model.historyFlow.getValue().isEmpty() && stored().isEmpty());
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void aFailingPluginSearchShowsThePluginsError() throws Exception {
        // An inline plugin whose search always throws; its message should show on the song tab
        // while the list stays empty.
        install("module.exports = { platform: '维护中的音源',\n"
                + "  search: async function () { throw new Error('音源维护中，请稍后再试'); } };\n");
        SearchFragment search = openSearch();
        search.search("晴天");
        PluginSearchFragment songs = songTab(search);
        // getView is null until the fragment's view exists, so it is checked before the tree is
        // searched.
        waitFor("error shown", () -> songs.getView() != null && hasText(songs.getView(), "音源维护中，请稍后再试"));
        assertEquals(0, songs.getAdapter().items.size());
    }

    @Test
    public void anAlbumFoundBySearchOpensItsDetailWithItsSongs() throws Exception {
        // A fourth song on the same album as s1, so the search finds two albums and one of them
        // holds two songs.
        site.addSong("s4", "以父之名", "周杰伦", "叶惠美", 342);
        try (InputStream in = SearchTest.class.getResourceAsStream("/plugins/demo-music-source.js")) {
            install(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        SearchFragment search = openSearch();
        search.search("周杰伦");
        songTab(search);
        // The album tab is picked by its label; its results show in a Repository fragment.
        clickableWithText(search.getView(), "专辑").performClick();
        waitFor("album tab", () -> find(search.getChildFragmentManager().getFragments(), Repository.class) != null
                && find(search.getChildFragmentManager().getFragments(), Repository.class).getAdapter().getItemCount() == 2);
        Repository albums = find(search.getChildFragmentManager().getFragments(), Repository.class);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Tapping the album starts its detail screen with kind "album" in the intent.
        clickableWithText(albums.getView(), "叶惠美").performClick();

        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("album", started.getStringExtra("kind"));
        try (ActivityController<? extends Activity> detail = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup()) {
            PluginDetailFragment page = (PluginDetailFragment) ((FragmentActivity) detail.get()).getSupportFragmentManager()
                    .findFragmentById(android.R.id.primary);
            // The album holds s1 and s4 in that order, so the second song is the one added in this
            // test.
            waitFor("album songs", () -> page.getSongs().size() == 2);
            assertEquals("以父之名", page.getSongs().get(1).name);
            assertTrue(hasText(detail.get().getWindow().getDecorView(), "晴天"));

            // Play all: the album's songs are the queue, its first song plays.
            PlayerControllerImpl player = (PlayerControllerImpl) AppEntryPoint.getPlayerController(RuntimeEnvironment.getApplication());
            player.setPlayMode(PlayMode.RepeatOne.INSTANCE);   // the short WAV would end at once and move on
            // Play all queues the album's songs and starts the first one.
            page.getView().findViewById(R.id.btnPlayAll).performClick();
            waitFor("playing", () -> player.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);
            assertEquals("晴天", player.getCurrentItemFlow().getValue().mediaMetadata.title.toString());
            // Both album songs are in the queue, and s1's audio file was requested from the site.
            assertEquals(2, player.getPlayer().getMediaItemCount());
            assertEquals("以父之名", player.getPlayer().getMediaItemAt(1).mediaMetadata.title.toString());
            assertTrue(site.served().contains("/audio/s1.wav"));
        }
    }

    @Test
    public void tappingAFoundSongPlaysItThroughThePlugin() throws Exception {
        try (InputStream in = SearchTest.class.getResourceAsStream("/plugins/demo-music-source.js")) {
            install(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        SearchFragment search = openSearch();
        search.search("周杰伦");
        PluginSearchFragment songs = songTab(search);
        waitFor("two songs shown", () -> songs.getAdapter().items.size() == 2);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        PlayerControllerImpl player = (PlayerControllerImpl) AppEntryPoint.getPlayerController(RuntimeEnvironment.getApplication());
        player.setPlayMode(PlayMode.RepeatOne.INSTANCE);   // the short WAV would end at once and move on
        // One tap on the row both starts PlayingActivity and plays the song.
        clickableWithText(songs.getView(), "七里香").performClick();

        assertEquals(PlayingActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        waitFor("playing", () -> player.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);
        MediaItem current = player.getCurrentItemFlow().getValue();
        assertEquals("七里香", current.mediaMetadata.title.toString());
        // The current item's URI uses the plugin scheme; the site received both the /url request
        // and the request for s2's audio file.
        assertEquals("plugin", current.localConfiguration.uri.getScheme());
        assertTrue(site.served().containsAll(List.of("/url", "/audio/s2.wav")));
    }
}
