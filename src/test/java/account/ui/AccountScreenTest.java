/*
 * Drives AccountFragment through its binding's views against the hosts started by
 * RemoteHostStandIn. Each test's setup starts those hosts, connects the playback service, starts
 * MainActivity, and routes "/account". It then builds whichever activity that route started.
 * Replies arrive off the main thread, so each step clicks a button and polls with waitFor until a
 * view changes. The database and the signed-in IDs outlive a test, so close() empties the
 * playlists and likes and signs out of both services.
 */
package account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.config.MusicDatabaseHolder;
import app.db.UserPlaylistDao;
import app.likesong.LikeSongProcessor;
import app.music.entity.SongEntity;
import app.music.entity.UserPlaylistEntity;
import app.music.entity.UserPlaylistSongEntity;
import app.router.RouteRequest;
import app.router.Router;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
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
import org.robolectric.shadows.ShadowToast;
import server.RemoteHostStandIn;

/** The account page (/account): register, sign in and out, reset the password, and the library uploaded to the cloud and restored. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {
    /**
     * The hosts the app's account and sync requests reach; their sync part can register an account
     * directly with addAccount.
     */
    private RemoteHostStandIn hosts;
    private ServiceController<MusicService> service;
    private ActivityController<MainActivity> main;
    /**
     * Typed with a wildcard because its class is read from the intent the router starts.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void openAccountPage() throws Exception {
        hosts = RemoteHostStandIn.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        service = PlaybackServiceBinding.connect(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RouteRequest.Builder request = Router.requestBuilder(main.get());
        request.uri = Uri.parse("/account");
        request.dispatch();
        // The route starts an activity instead of showing a view. Robolectric records the intent,
        // and the next line builds that intent's component class with the same intent, so the page
        // sees the same extras.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        screen = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        // Lets the page's posted start-up work run before a test touches its views.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @After
    public void close() throws Exception {
        UserPlaylistDao playlists = MusicDatabaseHolder.getDatabase().getUserPlaylistDao();   // the database outlives a test too
        // Every playlist is deleted so the next test starts with an empty library.
        onWorker(() -> {
            for (UserPlaylistEntity p : playlists.getAll()) playlists.deletePlaylist(p.id);
            return null;
        });
        LikeSongProcessor likes = page().likeSongProcessor;
        // toggle on a liked song unlikes it, as uploadThenLose relies on. Each suspend call is run
        // to completion with runBlocking.
        for (SongEntity liked : onWorker(likes::getAll)) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> likes.toggle(liked, c));
        }
        AccountManager.INSTANCE.logout();   // the signed-in ID is process state, which outlives one test here
        CloudSyncRepository.INSTANCE.logout();   // so is the second service's linked ID
        // The parts are closed in the reverse of the order openAccountPage made them.
        screen.close();
        main.close();
        service.destroy();
        hosts.close();
    }

    /**
     * Looked up on each call in the fragment manager of the screen activity, by the container id
     * android.R.id.primary.
     */
    private AccountFragment page() {
        return (AccountFragment) ((FragmentActivity) screen.get()).getSupportFragmentManager()
                .findFragmentById(android.R.id.primary);
    }

    /**
     * Polls at most 1000 times, each round sleeping 20 ms so worker threads can progress and then
     * running 10 ms of main-looper work. The wait ends after about 30 s, and the final assert
     * reports what if done is still false.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Only fills in and clicks; the answer comes back asynchronously, so callers follow this with
     * waitFor.
     */
    private void signIn(String id, String password) {
        page().getBinding().etLoginId.setText(id);
        page().getBinding().etLoginPassword.setText(password);
        page().getBinding().btnLogin.performClick();
    }

    @Test
    public void registerSignOutAndSignInWithTheRightPassword() throws Exception {
        AccountFragment page = page();
        signIn("alice", "1234");   // nobody has registered alice yet
        waitFor("unknown ID refused", () -> page.getBinding().tvError.getVisibility() == View.VISIBLE);
        // The exact error text the page shows for an ID the hosts do not know.
        assertEquals("该ID尚未注册，请先注册账号", page.getBinding().tvError.getText().toString());

        page.getBinding().tvGoRegister.performClick();
        page.getBinding().etRegisterId.setText("alice");
        page.getBinding().etRegisterPassword.setText("1234");
        page.getBinding().etRegisterQq.setText("10001");
        // Registering also signs in: the account panel appears with no separate login.
        page.getBinding().btnRegister.performClick();
        waitFor("signed in after registering", () -> page.getBinding().llAccount.getVisibility() == View.VISIBLE);
        assertEquals("ID: alice", page.getBinding().tvAccountId.getText().toString());
        // The sync status is fetched after sign-in, so only its leading text is awaited.
        waitFor("cloud status", () -> page.getBinding().tvSyncStatus.getText().toString().startsWith("云端还没有数据"));

        page.getBinding().btnLogout.performClick();
        // Signing out needs no polling: after the main looper idles once, the login form is back
        // and the account panel is gone.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.getBinding().llLogin.getVisibility());
        assertEquals(View.GONE, page.getBinding().llAccount.getVisibility());

        signIn("alice", "9999");
        // A wrong password shows an error and leaves the account panel hidden.
        waitFor("wrong password refused", () -> page.getBinding().tvError.getVisibility() == View.VISIBLE);
        assertEquals("密码错误，请重新输入", page.getBinding().tvError.getText().toString());
        assertEquals(View.GONE, page.getBinding().llAccount.getVisibility());

        signIn("alice", "1234");
        waitFor("signed in", () -> page.getBinding().llAccount.getVisibility() == View.VISIBLE);
        assertEquals("ID: alice", page.getBinding().tvAccountId.getText().toString());
    }

    @Test
    public void passwordResetByQqNumberFillsTheLoginForm() throws Exception {
        // carol is registered straight on the hosts with recovery number 30003, so the test can
        // reset the password without going through the register form.
        hosts.sync.addAccount("carol", "1234", "30003");
        AccountFragment page = page();
        page.getBinding().tvGoRecover.performClick();
        page.getBinding().etRecoverQq.setText("30003");
        page.getBinding().etRecoverPassword.setText("5678");
        page.getBinding().btnRecover.performClick();
        // After the reset, the page returns to the login form with the ID and the new password
        // already filled in. The login click below then proves that the hosts accept 5678.
        waitFor("back at the login form", () -> page.getBinding().llLogin.getVisibility() == View.VISIBLE);
        assertEquals("carol", page.getBinding().etLoginId.getText().toString());
        assertEquals("5678", page.getBinding().etLoginPassword.getText().toString());

        page.getBinding().btnLogin.performClick();
        waitFor("signed in with the new password", () -> page.getBinding().tvAccountId.getText().toString().equals("ID: carol"));
    }

    /**
     * The id becomes the songId; the sum checks later rely on this. Each song also gets its own
     * title and URL.
     */
    private static SongEntity song(long id) {
        return new SongEntity(1, id, "Song " + id, "Artist", 0L, "Album", 0L, "", 180000L,
                "https://songs.invalid/" + id + ".mp3", "", "", 0L);
    }

    private static <T> T onWorker(Callable<T> work) throws Exception {   // Room refuses the main thread
        // Each call runs the work on a new single-thread executor and waits at most 10 s. get
        // rethrows a failure wrapped in ExecutionException, or throws TimeoutException.
        return Executors.newSingleThreadExecutor().submit(work).get(10, TimeUnit.SECONDS);
    }

    /**
     * Builds a library (playlist [name] with songs [first] and [first]+1, song [first]+2 liked), signs in as
     * [id] and uploads it, then loses it on this device: the playlist deleted, the song unliked.
     */
    private AccountFragment uploadThenLose(String id, String name, long first) throws Exception {
        UserPlaylistDao playlists = MusicDatabaseHolder.getDatabase().getUserPlaylistDao();
        LikeSongProcessor likes = page().likeSongProcessor;
        onWorker(() -> {
            // insertPlaylist returns the new playlist's id, which the two song rows use as their
            // playlist.
            long playlist = playlists.insertPlaylist(new UserPlaylistEntity(0L, name, "", 1L));
            ArrayList<UserPlaylistSongEntity> songs = new ArrayList<>();
            songs.add(new UserPlaylistSongEntity(playlist, song(first), 10L));
            songs.add(new UserPlaylistSongEntity(playlist, song(first + 1), 20L));
            playlists.insertSongs(songs);
            return playlist;
        });
        // Likes song first+2, so the cloud copy holds one like besides the playlist.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> likes.toggle(song(first + 2), c));

        // The account is registered on the hosts rather than through the form, with recovery
        // number 20002.
        hosts.sync.addAccount(id, "1234", "20002");
        AccountFragment page = page();
        signIn(id, "1234");
        waitFor("signed in", () -> page.getBinding().tvAccountId.getText().toString().equals("ID: " + id));
        page.getBinding().btnSyncUpload.performClick();
        // Waits for the cloud status that counts the one playlist and the one liked song just
        // uploaded.
        waitFor("uploaded", () -> page.getBinding().tvSyncStatus.getText().toString().startsWith("云端：1 个歌单 · 0 个插件 · 收藏 1 首"));

        onWorker(() -> {
            for (UserPlaylistEntity p : playlists.getAll()) playlists.deletePlaylist(p.id);
            return null;
        });
        // Toggling the same song a second time unlikes it, and the next line checks that no likes
        // remain.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> likes.toggle(song(first + 2), c));
        assertTrue(onWorker(likes::getAll).isEmpty());
        return page;
    }

    @Test
    public void uploadThenRestoreGivesTheLibraryBack() throws Exception {
        UserPlaylistDao playlists = MusicDatabaseHolder.getDatabase().getUserPlaylistDao();
        LikeSongProcessor likes = page().likeSongProcessor;
        // With first = 1, playlist Road holds songs 1 and 2, and song 3 is liked.
        AccountFragment page = uploadThenLose("bob", "Road", 1L);

        page.getBinding().btnSyncDownload.performClick();
        // The restore runs asynchronously, so the test polls until both playlists and likes are
        // back. BooleanSupplier cannot throw checked exceptions, so an onWorker failure is
        // rethrown as AssertionError.
        waitFor("restored", () -> {
            try {
                return !onWorker(playlists::getAll).isEmpty() && !onWorker(likes::getAll).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<UserPlaylistEntity> back = onWorker(playlists::getAll);
        assertEquals(1, back.size());
        assertEquals("Road", back.get(0).name);
        List<UserPlaylistSongEntity> songs = onWorker(() -> playlists.getSongs(back.get(0).id));
        assertEquals(2, songs.size());
        // 1 + 2 = 3 shows that both songs came back, whatever order getSongs returns them in.
        assertEquals(3L, songs.get(0).song.songId + songs.get(1).song.songId);
        List<SongEntity> liked = onWorker(likes::getAll);
        assertEquals(1, liked.size());
        assertEquals(3L, liked.get(0).songId);

        // A second restore merges into what is there: nothing is added twice.
        int toasts = ShadowToast.shownToastCount();
        page.getBinding().btnSyncDownload.performClick();
        // The library is already restored, so the earlier condition would hold at once. The end of
        // this second restore is instead detected by one more toast than the count taken before
        // the click.
        waitFor("restored again", () -> ShadowToast.shownToastCount() > toasts);   // the summary toast
        // The counts stay 1 playlist, 2 songs and 1 like, so the merge skipped what was already
        // present.
        assertEquals(1, onWorker(playlists::getAll).size());
        assertEquals(2, onWorker(() -> playlists.getSongs(back.get(0).id)).size());
        assertEquals(1, onWorker(likes::getAll).size());
    }

    @Test
    public void secondServicePullMergesTheCloudCopyIntoTheLibrary() throws Exception {
        UserPlaylistDao playlists = MusicDatabaseHolder.getDatabase().getUserPlaylistDao();
        LikeSongProcessor likes = page().likeSongProcessor;
        // With first = 4, playlist Old holds songs 4 and 5, and song 6 is liked.
        AccountFragment page = uploadThenLose("dan", "Old", 4L);

        page.getBinding().etYdId.setText("dan");
        // The second service checks the same account on the hosts. A wrong password shows the same
        // error text as the main sign-in, in the same tvError view.
        page.getBinding().etYdPassword.setText("9999");
        page.getBinding().btnYdLogin.performClick();
        waitFor("wrong password refused", () -> page.getBinding().tvError.getVisibility() == View.VISIBLE);
        assertEquals("密码错误，请重新输入", page.getBinding().tvError.getText().toString());
        assertEquals(View.GONE, page.getBinding().llYdAccount.getVisibility());

        page.getBinding().etYdPassword.setText("1234");
        page.getBinding().btnYdLogin.performClick();
        waitFor("linked", () -> page.getBinding().llYdAccount.getVisibility() == View.VISIBLE);
        assertEquals("ID: dan", page.getBinding().tvYdAccountId.getText().toString());
        page.getBinding().btnYdPull.performClick();
        waitFor("pulled", () -> page.getBinding().tvYdStatus.getText().toString().startsWith("已拉取"));
        // The whole status line is checked; its numbers match the one playlist, its two songs and
        // the one like that uploadThenLose removed.
        assertEquals("已拉取：歌单 1 个（新增 2 首）、收藏 1 首", page.getBinding().tvYdStatus.getText().toString());
        List<UserPlaylistEntity> back = onWorker(playlists::getAll);
        assertEquals(1, back.size());
        assertEquals("Old", back.get(0).name);
        assertEquals(2, onWorker(() -> playlists.getSongs(back.get(0).id)).size());
        List<SongEntity> liked = onWorker(likes::getAll);
        assertEquals(1, liked.size());
        // 6 is first + 2, the song that was liked before the upload.
        assertEquals(6L, liked.get(0).songId);
    }
}
