/*
 * RecyclerView adapter listing plugin subscriptions from the songs field, which starts empty. Each
 * row shows the name, or the url when the name is empty, and wires three actions: a long press
 * toasts the url, the reinstall button passes the subscription to playListener, and the remove
 * button passes it to moreListener.
 */
package app.plugin.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.plugin.PluginSubscription;
import kotlin.collections.CollectionsKt;
import app.wallpaper.BitmapApplyCallback;
import java.util.List;
import java.util.Objects;
import ui.binding.SubscriptionItemBinding;

public final class SongListAdapter extends RecyclerView.Adapter {
    public final BitmapApplyCallback playListener;
    public final UnsubscribeConfirm moreListener;
    /**
     * Replacing this list does not notify the adapter by itself; getItemCount and binding read
     * whatever list is current.
     */
    public List<PluginSubscription> songs;

    public static final class SongViewHolder extends RecyclerView.ViewHolder {
        public final SubscriptionItemBinding binding;

        public SongViewHolder(SubscriptionItemBinding subscriptionItemBinding) {
            super(subscriptionItemBinding.root);
            this.binding = subscriptionItemBinding;
        }
    }

    public SongListAdapter(BitmapApplyCallback bitmapApplyCallback, UnsubscribeConfirm unsubscribeConfirm) {
        this.playListener = bitmapApplyCallback;
        this.moreListener = unsubscribeConfirm;
        this.songs = CollectionsKt.emptyList();
    }

    @Override
    public final int getItemCount() {
        return this.songs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SongViewHolder songViewHolder = (SongViewHolder) viewHolder;
        songViewHolder.getClass();
        // i must lie within the current songs, which holds while the list is not swapped without a
        // notify.
        PluginSubscription pluginSubscription = this.songs.get(i);
        SubscriptionItemBinding subscriptionItemBinding = songViewHolder.binding;
        TextView textView = subscriptionItemBinding.url;
        String label = pluginSubscription.name;
        String url = pluginSubscription.url;
        if (label.length() == 0) {
            label = url;
        }
        textView.setText(label);
        // The url stays available as the content description even when the name is shown.
        subscriptionItemBinding.url.setContentDescription(url);
        subscriptionItemBinding.root.setOnLongClickListener(new SongCopyLongClickListener(pluginSubscription));
        subscriptionItemBinding.reinstall.setOnClickListener(new SongPlayClickListener(this, pluginSubscription));
        subscriptionItemBinding.remove.setOnClickListener(new SongMoreClickListener(this, pluginSubscription));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new SongViewHolder(Objects.requireNonNull(SubscriptionItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false)));
    }
}
