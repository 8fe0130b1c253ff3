/*
 * Checks the crash handler that the application installs. A log already past the size limit is
 * seeded, and a worker thread is made to crash. The file must keep only its tail, followed by a
 * new entry that names the thread and the exception. Next it opens settings and taps the share
 * row, then follows the chooser to a send intent and its content uri. It queries that uri to
 * confirm that it resolves to the same crash.log. The FileProvider's static cache is cleared
 * around the click and again at the end.
 */
package app.di;

import static me.brinobex.music.MineScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import androidx.core.content.FileProvider;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.MineScreens;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.service.MusicService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** A crash on any thread is appended to crash.log (trimmed past 200 KB), and the settings row shares that log. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogShareTest {

    @Test
    public void uncaughtCrashIsLoggedTrimmedAndSharedFromSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MusicApplication installed the handler while starting.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogHandler);
        // Uses the same folder choice the test expects of the handler: external files when
        // available, else internal files.
        File dir = app.getExternalFilesDir(null) != null ? app.getExternalFilesDir(null) : app.getFilesDir();
        File log = new File(dir, "crash.log");
        // 250 KB of 'x' plus "TAIL" exceeds 200 KB. Keeping the last 100 KB (102400 bytes) leaves
        // 102396 'x' and then "TAIL", which is exactly the prefix asserted below.
        Files.write(log.toPath(), ("x".repeat(250 * 1024) + "TAIL").getBytes(StandardCharsets.UTF_8));

        Thread worker = new Thread(() -> {
            // The non-ASCII message checks that the entry is written and read back as UTF-8.
            throw new IllegalStateException("歌词解析崩了");
        }, "lyric-worker");
        worker.start();
        // The default handler runs on the dying thread before it terminates, so after join the
        // entry is already in the file.
        worker.join();

        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // Past 200 KB only the last 100 KB are kept, then the new entry follows.
        assertTrue(text.startsWith("x".repeat(100 * 1024 - 4) + "TAIL\n===== "));
        // The entry header ends with the thread's name, and the exception's class and message
        // follow on the next line.
        assertTrue(text.contains(" lyric-worker =====\njava.lang.IllegalStateException: 歌词解析崩了"));

        // The playback service is connected before MainActivity starts and destroyed in the
        // finally block.
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            try (ActivityController<? extends Activity> opened = MineScreens.open(main.get(), "/settings", null)) {
                SettingsActivity screen = (SettingsActivity) opened.get();
                // The row is found by its visible label. The loop below climbs to the ancestor
                // that actually takes clicks.
                View row = find(screen.getBinding().settingsContent, "分享报错日志");
                assertNotNull(row);
                while (!row.isClickable()) row = (View) row.getParent();
                // Cleared just before the share builds its uri, so the provider reads this run's
                // roots.
                forgetFileProviderRoots();
                row.performClick();
                ShadowLooper.idleMainLooper();

                // Robolectric records started activities instead of launching them; each call
                // takes the next one off that queue.
                Intent chooser = shadowOf(screen).getNextStartedActivity();
                // Start-up's permission requests may still be queued before it.
                while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
                    chooser = shadowOf(screen).getNextStartedActivity();
                }
                assertNotNull(chooser);
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                // The chooser wraps the real ACTION_SEND intent, which carries the file as
                // EXTRA_STREAM.
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
                assertEquals("me.brinobex.music.fileprovider", uri.getAuthority());
                // The manifest's provider resolves the shared uri to the log itself.
                try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
                    assertTrue(c.moveToFirst());
                    assertEquals("crash.log", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
                    // A size equal to the file's length ties the shared uri to this log and not
                    // just to some file with that name.
                    assertEquals(log.length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
                }
            }
        } finally {
            // Cleared again so that a later test in this JVM does not inherit roots cached here.
            forgetFileProviderRoots();
            log.delete();
            service.destroy();
        }
    }

    /** FileProvider caches each authority's folders statically; in this JVM they may be an earlier test's. */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reaches FileProvider's private static cache by its field name, so it depends on that
        // library's internals.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
