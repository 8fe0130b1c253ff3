/*
 * Detail page for a user-created playlist, built on the shared song-list fragment. It reads the
 * playlist ID and name lazily, loads the playlist's songs off the main thread, and adds a "从歌单移除"
 * entry to each song's menu. A more icon in the title bar opens the playlist menu.
 */
package app.mine.playlist;

import app.backup.PlaylistSongIdsQuery;
import app.music.entity.SongEntity;
import app.ui.menu.SimpleMenuItem;
import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import me.brinobex.music.R;
import top.wangchenyan.common.widget.TitleLayout;

import java.util.List;

/** 自建歌单详情页。 */
public final class PlaylistDetailFragment extends HiltListFragmentBase {

    /**
     * The playlist ID is read on first use and cached. getPlaylistId unboxes it as a long.
     */
    public final Lazy playlistIdLazy = LazyKt.lazy(new ArgumentSupplier(0, this));
    /**
     * The title name is read on first use. getTitleText expects it to be a non-null String.
     */
    public final Lazy playlistNameLazy = LazyKt.lazy(new NameOrViewModelSupplier(this, 0));

    @Override
    public final Object loadSongs(Continuation continuation) {
        // PlaylistSongIdsQuery runs on the IO dispatcher, and the calling coroutine resumes with
        // its result.
        return BuildersKt.withContext(Dispatchers.getIO(), new PlaylistSongIdsQuery(getPlaylistId(), null), continuation);
    }

    @Override
    public final String getEmptyText() {
        return "歌单还是空的，在歌曲菜单里点「加入歌单」";
    }

    @Override
    public final String getTitleText() {
        String name = (String) this.playlistNameLazy.getValue();
        // An empty name, for example when no name extra was sent, falls back to "自建歌单".
        if (name.length() == 0) {
            return "自建歌单";
        }
        return name;
    }

    @Override
    public final List getRelatedSongs(SongEntity song) {
        song.getClass();
        // Each song's menu has a single entry. Choosing it runs RemoveFromPlaylistAction for that
        // song.
        return CollectionsKt.listOf(new SimpleMenuItem("从歌单移除", new RemoveFromPlaylistAction(this, song)));
    }

    @Override
    public final void onLazyCreate() {
        super.onLazyCreate();
        TitleLayout titleLayout = getTitleLayout();
        // The more icon is added only when the title layout exists, so a page without one just has
        // no playlist menu.
        if (titleLayout != null) {
            titleLayout.addImageMenu(R.drawable.ic_more_horiz).setOnClickListener(new PlaylistMenuClickListener(this));
        }
    }

    public final long getPlaylistId() {
        // Throws ClassCastException if the lazy value is not a Number.
        return ((Number) this.playlistIdLazy.getValue()).longValue();
    }
}
