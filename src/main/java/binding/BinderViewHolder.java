/*
 * A RecyclerView view holder whose item view is the binding's root, keeping the binding and its
 * binder together for later bind calls.
 */
package binding;

import androidx.recyclerview.widget.RecyclerView;

public final class BinderViewHolder<VB extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder {
    public final VB binding;
    public final ItemBinder<VB, ?> binder;

    public BinderViewHolder(VB vb, ItemBinder<VB, ?> itemBinder) {
        super(vb.getRoot());
        binding = vb;
        binder = itemBinder;
    }
}
