package binding;

import androidx.recyclerview.widget.RecyclerView;

public final class BinderViewHolder<VB extends t5.a_2> extends RecyclerView.e0_2 {
    public final VB binding;
    public final ItemBinder<VB, ?> binder;

    public BinderViewHolder(VB vb, ItemBinder<VB, ?> itemBinder) {
        // vb.getRoot() runs before super, so a null binding throws there.
        super(vb.getRoot());
        binding = vb;
        binder = itemBinder;
    }
}
