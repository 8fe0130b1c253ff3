/*
 * Opens an input dialog titled "重命名歌单" (rename playlist), prefilled with the playlist's current
 * name; the confirmed text goes to a RenameConfirmCallback bound to the same fragment and entry.
 */
package mine.home;

import android.content.Context;

import app.backup.PlaylistEntry;
import dialog.DialogHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RenamePlaylistAction implements Function0 {
    public final MineFragment fragment;

    public final PlaylistEntry playlist;

    public RenamePlaylistAction(MineFragment fragment, PlaylistEntry entry) {
        this.fragment = fragment;
        this.playlist = entry;
    }

    @Override
    public final Object invoke() {
        MineFragment fragment = this.fragment;

        Context context = fragment.requireContext();
        PlaylistEntry playlist = this.playlist;

        // The prefill is the raw name field, which may be null for a playlist with no name.
        DialogHelper.showInputDialog(context, "重命名歌单", playlist.playlist.name, new RenameConfirmCallback(fragment, playlist), 112);

        return Unit.INSTANCE;
    }
}
