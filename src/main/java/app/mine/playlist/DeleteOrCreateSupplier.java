/*
 * Runs one of two actions by kind. Kind 0 launches the delete-playlist coroutine in the detail
 * fragment's lifecycle scope and returns Unit. Any other kind wraps the source in a new
 * AlbumItemDelegate. DeleteOrFinishSupplier passes kind 0 as the action of its delete confirmation
 * dialog.
 */
package app.mine.playlist;

import androidx.fragment.app.Fragment;
import kotlinx.coroutines.BuildersKt;
import app.plugin.ui.LibraryItemListener;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.plugin.ui.AlbumItemDelegate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteOrCreateSupplier implements Function0 {
    public final int kind;
    public final Fragment source;

    public DeleteOrCreateSupplier(Fragment source, int kind) {
        this.kind = kind;
        this.source = source;
    }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
          PlaylistDetailFragment detailFragment = (PlaylistDetailFragment)this.source;
          // invoke returns as soon as the coroutine is launched; deletion continues asynchronously
          // and is cancelled with the fragment's lifecycle.
          BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(detailFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DeletePlaylistCoroutineKt.DeletePlaylistCoroutine(detailFragment, cont));
        return Unit.INSTANCE;
      default:
          // This branch casts the Fragment field to LibraryItemListener, so the fragment given
          // must implement that interface.
          LibraryItemListener model = (LibraryItemListener)this.source;
        return new AlbumItemDelegate(model);
    }
  }
  }
