/*
 * Takes the current media item from the binder's flow and maps its mediaId to a list index, then
 * scrolls there, offset by the binder's default provider.
 */
package app.glass;

import android.view.View;

import androidx.media3.common.MediaItem;

/** "Locate playing" button: scrolls the list to the item that is playing now. */
public final class LocatePlayingClickListener implements View.OnClickListener {
    public final ImageVisibilityBinder binder;

    public LocatePlayingClickListener(ImageVisibilityBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view) {
        MediaItem item = this.binder.valueFlow.getValue();
        // Nothing is playing, so nothing scrolls.
        if (item == null) {
            return;
        }
        int index = this.binder.keyMapper.invoke(item.mediaId);
        // A negative index means the item is not in the list.
        if (index >= 0) {
            // For example, index 4 with an offset of 1 scrolls to position 5.
            this.binder.recyclerView.scrollToPosition(index + this.binder.defaultProvider.invoke());
        }
    }
}
