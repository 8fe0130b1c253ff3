/*
 * Shows an ImageView only while the media item in the state flow has an id that the key mapper
 * turns into a non-negative index, and hides it with GONE otherwise. bind attaches a
 * LocatePlayingClickListener and starts a LocatePlayingBind in the owner's lifecycle scope, both
 * built on this binder, then sets the visibility once so the view is right before anything else
 * updates it.
 */
package app.glass;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.MediaItem;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ImageVisibilityBinder {
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final StateFlow<MediaItem> valueFlow;
    public final Function0<Integer> defaultProvider;
    public final Function1<String, Integer> keyMapper;

    public ImageVisibilityBinder(ImageView imageView, RecyclerView recyclerView,
            StateFlow<MediaItem> stateFlow, Function1<String, Integer> keyMapper) {
        // The default provider is ConstantSupplier(0), which returns 0.
        this(imageView, recyclerView, stateFlow, new ConstantSupplier(0), keyMapper);
    }

    public ImageVisibilityBinder(
            ImageView imageView,
            RecyclerView recyclerView,
            StateFlow<MediaItem> stateFlow,
            Function0<Integer> defaultProvider,
            Function1<String, Integer> keyMapper) {
        this.imageView = imageView;
        // Only the RecyclerView and the state flow are null-checked; the image view and both
        // functions are stored as given.
        if (recyclerView == null) {
            throw new NullPointerException();
        }
        this.recyclerView = recyclerView;
        if (stateFlow == null) {
            throw new NullPointerException();
        }
        this.valueFlow = stateFlow;
        this.defaultProvider = defaultProvider;
        this.keyMapper = keyMapper;
    }

    public final void bind(LifecycleOwner lifecycleOwner) {
        LocatePlayingClickListener listener =
                new LocatePlayingClickListener(this);
        imageView.setOnClickListener(listener);
        new LocatePlayingBind(this).start(
                LifecycleOwnerKt.getLifecycleScope(lifecycleOwner));
        updateVisibility();
    }

    public final void updateVisibility() {
        MediaItem state = valueFlow.getValue();
        boolean hasContent;
        // Example: mediaId "a" mapped to 3 gives VISIBLE and mapped to -1 gives GONE; a null item
        // or null id also gives GONE without calling the mapper.
        if (state != null && state.mediaId != null) {
            hasContent = keyMapper.invoke(state.mediaId) >= 0;
        } else {
            hasContent = false;
        }
        imageView.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }
}
