package me.brinobex.music;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.router.RouteRequest;
import app.router.Router;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import me.brinobex.music.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the Mine-tab tests do as a user: open a route from MainActivity, wait for the app, tap a text. */
public final class MineScreens {
    private MineScreens() {
    }

    /** Idles the main looper until the condition holds, for up to 10 s (the app's IO work runs on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs a database call off the main thread, as Room wants. */
    public static <T> T io(Callable<T> call) throws Exception {
        java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return pool.submit(call).get(10, TimeUnit.SECONDS);
        } finally {
            pool.shutdown();
        }
    }

    /** Dispatches the route from the activity and starts the screen it asks for. */
    public static ActivityController<? extends Activity> open(Activity from, String path, Intent extras) throws Exception {
        RouteRequest.Builder request = Router.requestBuilder(from);
        request.uri = Uri.parse(path);
        if (extras != null) {
            request.intent.putExtras(extras);
        }
        request.dispatch();
        return start(from);
    }

    /** Starts the activity the given one asked for last. */
    public static ActivityController<? extends Activity> start(Activity from) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return screen;
    }

    /** The routed fragment of a MusicFragmentContainerActivity. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragment(Activity screen) {
        return (F) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(android.R.id.primary);
    }

    /** MainActivity on its Mine tab. */
    public static <F extends Fragment> F mineTab(MainActivity activity) {
        waitFor(() -> !activity.tabItems.isEmpty());
        activity.getBinding().tabBar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().equals("mine.home.MineFragment")) {
                return (F) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** The first view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root showing exactly this text, shown or not. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the view, or its nearest clickable parent, and runs what the tap posts. */
    public static void click(View view) {
        assertNotNull(view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Drags the seek bar to the progress as a finger would: touch, move, release. */
    public static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view (or its clickable parent) showing this text in the dialog shown last. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = withText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays out a RecyclerView so its rows exist, and returns the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Writes a short silent 16-bit mono WAV file (8 kHz) lasting the given milliseconds. */
    public static java.io.File wav(java.io.File file, int millis) throws java.io.IOException {
        int data = 8000 * millis / 1000 * 2;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), b.array());
        return file;
    }

    /** All the text a view tree shows, one line a view. */
    public static String textOf(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collectText(View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /** The showing dialog with a view showing this text, or null. */
    public static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The text of the toast shown last (the app's toasts carry their own text view). */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text == null && toast != null && toast.getView() != null) {
            StringBuilder all = new StringBuilder();
            collectText(toast.getView(), all);
            text = all.toString().trim();
        }
        return text;
    }

    /**
     * Empties the app's database. It is held statically, so tests run in one sandbox would otherwise
     * see each other's rows.
     */
    public static void freshDatabase() throws Exception {
        io(() -> {
            app.config.MusicDatabaseHolder.getDatabase().clearAllTables();
            return null;
        });
    }
}
