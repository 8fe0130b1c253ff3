package app.music.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import top.wangchenyan.common.CommonApp;

/**
 * Loads a cover image from its URL into a view, cropped to fill it, with the configured placeholder
 * shown while it loads and when the URL is empty or fails.
 */
public final class CoverLoader {
    private CoverLoader() {
    }

    public static void load(ImageView view, String url, CoverRequestOptions options) {
        int placeholder = CommonApp.getConfig().getImageLoaderConfig().getPlaceholder();
        RequestBuilder<Drawable> request = Glide.with(view).load(url)
                .placeholder(placeholder)
                .error(placeholder);
        if (options.cornerRadius > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners(options.cornerRadius));
        } else {
            request = request.transform(new CenterCrop());
        }
        request.into(view);
    }

    /** Loads a person's picture from its URL into a view, cropped to a circle. */
    public static void loadAvatar(ImageView view, String url) {
        int placeholder = CommonApp.getConfig().getImageLoaderConfig().getPlaceholder();
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(view);
    }
}
