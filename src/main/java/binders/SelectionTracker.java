package binders;

import binding.ItemBinder;

import kotlin.jvm.functions.Function1;

import tag.PlaylistTag;

import ui.binding.DiscoverTagBinding;

/**
 * Binds one selectable tag chip of the playlist square: its name, its selected state (asked of
 * [isSelected] on every bind) and a tap that hands the tag to [onSelect].
 */
public final class SelectionTracker extends ItemBinder<DiscoverTagBinding, PlaylistTag> {
    public final Function1<Object, Object> isSelected;
    public final Function1<Object, Object> onSelect;

    public SelectionTracker(Function1 isSelected, Function1 onSelect) {
        this.isSelected = isSelected;
        this.onSelect = onSelect;
    }

    @Override
    public void bind(DiscoverTagBinding binding, PlaylistTag item, int position) {
        binding.text.setText(item.getName());
        binding.rootView.setSelected((Boolean) isSelected.invoke(item));
        binding.rootView.setOnClickListener(view -> onSelect.invoke(item));
    }
}
