/*
 * Row click listener shared by two binders and selected by kind. Kind 0 casts target to
 * SourceItemBinder and passes the PluginSheet payload to its presenter's onPlaylistClick. Any
 * other kind casts target to TagBinder and sends the PlaylistTag payload to its listener's
 * onTagClick.
 */
package app.plugin.ui;

import android.view.View;

import binding.ItemBinder;
import tag.TagBinder;
import tag.PlaylistTag;
import app.plugin.PluginSheet;

public final class PluginClickListener implements View.OnClickListener {

    public final int kind;
    public final ItemBinder target;
    public final Object payload;

    public PluginClickListener(ItemBinder target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SourceItemBinder binder = (SourceItemBinder) target;
                PluginSheet sheet = (PluginSheet) payload;
                binder.presenter.onPlaylistClick(sheet);
                return;
            }
            default: {
                TagBinder tagBinder = (TagBinder) target;
                PlaylistTag tag = (PlaylistTag) payload;
                tagBinder.listener.onTagClick(tag);
                return;
            }
        }
    }
}
