/*
 * Checks that with the folia player screen setting on, tapping the play bar starts
 * FoliaPlayingActivity, and that the page its web view loads is answered from the bundled
 * folia/pony.html asset. The test turns the setting on, binds the service and plays two songs in
 * repeat-one mode. It then builds the started activity and asks the view's WebViewClient to
 * intercept a main-frame request for the last loaded URL, expecting text/html whose bytes equal
 * the asset's. Teardown switches the setting back off and clears the played-song database.
 */
package me.brinobex.music.main.playing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import androidx.media3.common.MediaItem;
import app.player.AppEntryPoint;
import app.player.PlayMode;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import app.settings.AppSettings;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.LocalSongFiles;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import me.brinobex.music.widget.PlayBar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The folia player screen, chosen in settings and opened from the play bar: its page is served from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class FoliaPlayingScreenTest {

    @After
    public void putBack() throws InterruptedException {
        // The setting lives in a static object, so it is put back for the tests that expect the
        // ordinary playing screen.
        AppSettings.playerScreenFolia.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[31], false);
        LocalSongFiles.clearDatabase();
    }

    @Test
    public void pageIsAnsweredFromTheAssets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.playerScreenFolia.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[31], true);
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            ArrayList<MediaItem> songs = LocalSongFiles.twoSongs(app);
            PlayerControllerImpl controller = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
            // Repeat-one keeps the first song current for the rest of the test.
            controller.setPlayMode(PlayMode.RepeatOne.INSTANCE);
            controller.playPlaylist(songs, songs.get(0));
            LocalSongFiles.waitFor("playing", () -> controller.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);

            PlayBar bar = main.get().findViewById(R.id.play_bar);
            // A click on the play bar's root opens the playing screen; which activity it starts
            // depends on the setting turned on above.
            bar.binding.getRoot().performClick();
            Intent playing = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(FoliaPlayingActivity.class.getName(), playing.getComponent().getClassName());
            try (ActivityController<FoliaPlayingActivity> screen = Robolectric.buildActivity(FoliaPlayingActivity.class, playing).setup()) {
                // Lets the screen's delayed start-up work, including the page load, run before the
                // URL is read.
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                FoliaLyricView page = screen.get().getBinding().flyFolia;
                String url = shadowOf(page).getLastLoadedUrl();
                // Calls the client directly, the way WebView would for the top-level page, with
                // the request built by mainFrame.
                WebResourceResponse response = shadowOf(page).getWebViewClient().shouldInterceptRequest(page, mainFrame(url));
                assertEquals("text/html", response.getMimeType());
                byte[] asset;
                // The expected bytes come straight from the asset, so the response must carry the
                // file unchanged.
                try (InputStream in = app.getAssets().open("folia/pony.html")) {
                    asset = in.readAllBytes();
                }
                try (InputStream in = response.getData()) {
                    assertArrayEquals(asset, in.readAllBytes());
                }
            }
        } finally {
            service.destroy();
        }
    }

    /**
     * A minimal GET request for the given URL, marked as main frame, with no redirect, no gesture
     * and no headers.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
