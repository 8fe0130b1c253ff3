package tag;

import app.plugin.ui.PluginClickListener;
import binding.ItemBinder;
import ui.binding.PlaylistTagItemBinding;

/**
 * Binds one playlist-square tag chip: its name, and a click that hands the tag to the listener
 * (through PluginClickListener, kind 1).
 */
public final class TagBinder extends ItemBinder<PlaylistTagItemBinding, PlaylistTag> {

    /** Receives the tag of a tapped chip. */
    public interface Listener {
        void onTagClick(PlaylistTag tag);
    }

    public final Listener listener;

    public TagBinder(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(PlaylistTagItemBinding binding, PlaylistTag item, int position) {
        binding.root.setText(item.getName());
        binding.root.setOnClickListener(new PluginClickListener(this, item, 1));
    }
}
