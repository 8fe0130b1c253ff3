/*
 * Handles taps on the user's playlist items. A short click opens the "/my_playlist/detail" route
 * with the playlist id and name as extras. A long click shows a bottom sheet with rename and
 * delete options, each an action bound to this fragment and the entry. Items arrive as Object and
 * are cast to PlaylistEntry.
 */
package mine.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import app.backup.PlaylistEntry;
import app.music.entity.UserPlaylistEntity;
import app.router.RouteRequest;
import app.router.Router;
import app.songlist.ItemActionListener;
import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import kotlin.jvm.internal.Reflection;
import ui.binding.AppItemsDialogBinding;
import kotlin.collections.CollectionsKt;

public final class PlaylistItemListener implements ItemActionListener {
    public final MineFragment fragment;

    public PlaylistItemListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int index, Object t) {
        PlaylistEntry entry = (PlaylistEntry) t;

        // The request is built from the host activity, not the fragment's context.
        RouteRequest.Builder builder = Router.requestBuilder(this.fragment.requireActivity());
        builder.uri = Uri.parse("/my_playlist/detail");
        UserPlaylistEntity user = entry.playlist;
        long id = user.id;
        // Extras are written into the builder's intent before dispatch, so the detail screen
        // receives them.
        Intent intent = builder.intent;
        intent.putExtra("playlistId", id);
        String str = user.name;
        // A null name is left out, so the detail screen gets no "name" extra.
        if (str != null) {
            intent.putExtra("name", str);
        }
        builder.dispatch();
    }

    @Override
    public final void onItemLongClick(int index, Object t) {
        PlaylistEntry entry = (PlaylistEntry) t;

        String str = entry.playlist.name;

        MineFragment fragment = this.fragment;
        Context context = fragment.requireContext();

        // Rename has no subtitle; delete's subtitle says the songs in the playlist do not
        // disappear from elsewhere. Neither option is pre-selected.
        DialogHelper.Option[] elements = new DialogHelper.Option[]{
                new DialogHelper.Option("重命名", null, false, new RenamePlaylistAction(fragment, entry)),
                new DialogHelper.Option("删除歌单", "歌单里的歌不会从别处消失", false, new DeletePlaylistAction(fragment, entry))
        };

        List list = CollectionsKt.listOf(elements);
        // The list always holds two options, so this never returns early.
        if (list.isEmpty()) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(context);
        // The sheet title is the playlist's name, which may be null.
        builder.title = str;
        ChoiceAdapter adapter = new ChoiceAdapter(context, list);
        builder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), adapter);
        builder.cancelable = true;
        BottomSheetPresenter.show(builder);
    }
}
