/*
 * Binds one LxArtist into an ItemArtistGridBinding grid cell: it loads the avatar, sets the name
 * and a subtitle, and attaches a click listener. The subtitle uses the first available of work
 * count, fan count and the source's display name. Clicks are passed to the SearchNavigator given
 * at construction.
 */
package app.discover.artist;

import android.widget.ImageView;
import android.widget.TextView;

import app.lx.LxArtist;

import app.music.util.CoverRequestOptions;

import app.plugin.MusicSources;

import binding.ItemBinder;

import com.blankj.utilcode.util.SizeUtils;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import strings.TextFormatter;

import ui.binding.ItemArtistGridBinding;

import androidx.viewbinding.ViewBinding;

import java.util.Arrays;
import java.util.List;

public final class SearchResultBinder extends ItemBinder {
    public final SearchNavigator listener;

    public SearchResultBinder(SearchNavigator searchNavigator) {
        this.listener = searchNavigator;
    }

    @Override
    public final KClass<?> getViewBindingClazz2() {
        return Reflection.getOrCreateKotlinClass(ItemArtistGridBinding.class);
    }

    @Override
    public final void bind(ViewBinding viewBinding, Object obj, int i) {
        ItemArtistGridBinding itemArtistGridBinding = (ItemArtistGridBinding) viewBinding;
        LxArtist lxArtist = (LxArtist) obj;
        // The avatar size is 96dp in pixels, and half of it goes to CoverRequestOptions; e.g. at
        // 3x density 288 px gives 144.
        int dp2px = SizeUtils.dp2px(96.0f);
        ImageView imageView = itemArtistGridBinding.ivAvatar;
        String str = lxArtist.coverUrl;
        CoverRequestOptions coverRequestOptions = new CoverRequestOptions(dp2px / 2);
        app.music.util.CoverLoader.load(imageView, str, coverRequestOptions);
        itemArtistGridBinding.tvName.setText(lxArtist.name);
        TextView textView = itemArtistGridBinding.tvSubTitle;
        int i2 = lxArtist.musicSize;
        // Subtitle: work count if known, else fan count, else the source's display name
        String str2;
        // A positive work count takes priority, e.g. musicSize 12 gives "12 首作品".
        if (i2 > 0) {
            str2 = i2 + " 首作品";
        } else {
            long j = lxArtist.fansCount;
            if (j > 0) {
                // Counts of 100,000,000 or more are shown in 亿 with one decimal, e.g. 250,000,000
                // gives "2.5亿", which is passed with " 粉丝" to TextFormatter.format.
                if (j >= 100000000) {
                    str2 = TextFormatter.format(String.format("%.1f亿", Arrays.copyOf(new Object[]{Double.valueOf(j / 100000000.0d)}, 1)), " 粉丝");
                } else if (j >= 10000) {
                    str2 = TextFormatter.format(String.format("%.1f万", Arrays.copyOf(new Object[]{Double.valueOf(j / 10000.0d)}, 1)), " 粉丝");
                } else {
                    // Counts below 10,000 are shown as the plain number.
                    str2 = TextFormatter.format(String.valueOf(j), " 粉丝");
                }
            } else {
                List<String> sources = MusicSources.sources;
                // With no works and no fans, the subtitle falls back to the display name for the
                // artist's lxKey.
                str2 = MusicSources.displayName(lxArtist.lxKey);
            }
        }
        textView.setText(str2);
        // A new listener is made on each bind, so a recycled row reports the artist it currently
        // shows.
        itemArtistGridBinding.rootView.setOnClickListener(new SearchItemClickListener(this, lxArtist));
    }
}
