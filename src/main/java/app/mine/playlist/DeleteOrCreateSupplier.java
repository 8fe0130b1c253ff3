package app.mine.playlist;

import component.FragmentHost;
import coroutine.Coroutines;
import data.Repository;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.plugin.ui.AlbumItemDelegate;

/**
 * For kind 0 the source is a PlaylistDetailFragment and deletion starts. Any other kind needs a
 * Repository and returns a new AlbumItemDelegate.
 */
public final class DeleteOrCreateSupplier implements Function0 {
    public final int kind;
    public final FragmentHost source;

    public DeleteOrCreateSupplier(FragmentHost source, int kind) {
        this.kind = kind;
        this.source = source;
    }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
          PlaylistDetailFragment detailFragment = (PlaylistDetailFragment)this.source;
          // The deletion runs as a coroutine, so this returns Unit without waiting for it to
          // finish.
          Coroutines.launch(androidx.lifecycle.s_2.b(detailFragment), null, null, new DeletePlaylistCoroutine(detailFragment, null), 3);
        return Unit.INSTANCE;
      default:
          Repository model = (Repository)this.source;
        return new AlbumItemDelegate(model);
    }
  }
  }
