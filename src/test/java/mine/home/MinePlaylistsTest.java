/*
 * Works the Mine tab's playlist list through its dialogs. The new-playlist button opens an input
 * dialog, type fills that dialog's field, and tapInDialog presses a button by its label. The first
 * test creates, renames and deletes one playlist, waiting on the count or the first row's name
 * after each step. The second test tries a second playlist whose name differs only by surrounding
 * spaces, and expects a toast and an unchanged count.
 */
package mine.home;

import static me.brinobex.music.MineScreens.row;
import static me.brinobex.music.MineScreens.tapInDialog;
import static me.brinobex.music.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;
import dialog2.CommonDialog;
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
import org.robolectric.shadows.ShadowDialog;
import ui.binding.AppInputDialogBinding;
import ui.binding.MineBinding;

/** The Mine tab's playlist list: a playlist is created, renamed and deleted through its dialogs, and the count follows. */
@RunWith(RobolectricTestRunner.class)
public class MinePlaylistsTest {

    @Test
    public void createRenameAndDeleteAPlaylist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh database makes the count start at 0, so one creation shows "1".
        MineScreens.freshDatabase();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MineFragment mine = MineScreens.mineTab(main.get());
            MineBinding binding = mine.getBinding();

            binding.btnNewPlaylist.performClick();
            type("Road trip");
            tapInDialog("确定");
            waitFor(() -> "1".contentEquals(binding.tvPlaylistCount.getText()));
            assertEquals("1", binding.tvPlaylistCount.getText().toString());
            assertEquals("Road trip", name(binding));

            // The first row's more button opens its menu, whose items are then tapped by label.
            row(binding.rvPlaylist, 0).findViewById(R.id.ivMore).performClick();
            tapInDialog("重命名");
            type("Night drive");
            tapInDialog("确定");
            waitFor(() -> "Night drive".equals(name(binding)));
            assertEquals("Night drive", name(binding));

            row(binding.rvPlaylist, 0).findViewById(R.id.ivMore).performClick();
            tapInDialog("删除歌单");
            // After deletion the list is empty, so the count falls back to "0".
            waitFor(() -> "0".contentEquals(binding.tvPlaylistCount.getText()));
            assertEquals("0", binding.tvPlaylistCount.getText().toString());
        }
        service.destroy();
    }

    @Test
    public void aSecondPlaylistOfTheSameNameIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MineScreens.freshDatabase();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MineBinding binding = MineScreens.<MineFragment>mineTab(main.get()).getBinding();
            binding.btnNewPlaylist.performClick();
            type("Road trip");
            tapInDialog("确定");
            waitFor(() -> "1".contentEquals(binding.tvPlaylistCount.getText()));
            binding.btnNewPlaylist.performClick();
            // The spaces around the name mean the duplicate check is expected to compare trimmed
            // names.
            type(" Road trip ");
            tapInDialog("确定");
            waitFor(() -> MineScreens.toastText() != null);
            assertEquals("已经有同名歌单了", MineScreens.toastText());
            // Read after the toast appears, this shows the refused name added no row.
            assertEquals("1", binding.tvPlaylistCount.getText().toString());
        }
        service.destroy();
    }

    /**
     * Takes the newest dialog Robolectric tracked and casts its customViewHolder to the input
     * binding, so it must follow a click that opens the input dialog or the cast fails.
     */
    private static void type(String text) {
        ((AppInputDialogBinding) ((CommonDialog) ShadowDialog.getLatestDialog()).customViewHolder).input.setText(text);
    }

    private static String name(MineBinding binding) {
        android.view.View row = row(binding.rvPlaylist, 0);
        // Returns null while the first row is not laid out, so the waitFor equality check stays
        // false instead of throwing.
        return row == null ? null : ((TextView) row.findViewById(R.id.tvName)).getText().toString();
    }
}
