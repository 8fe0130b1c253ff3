/*
 * Parses one "|"-separated list line into an OnlineWallpaper with a title, a media URL, a preview
 * URL and a fourth URL. Each field is trimmed and resolved through WallpaperFiles.resolveUrl, and
 * any missing field counts as "".
 */
package app.wallpaper;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class WallpaperInfoParser implements Function1 {
    @Override
    public final Object invoke(Object line) {
        // A limit of 0 means no limit on the split; fields past the fourth are ignored.
        Iterable parts = StringsKt.split((String) line, new String[]{"|"}, false, 0);
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            list.add(StringsKt.trim(part).toString());
        }
        String title = (String) CollectionsKt.getOrNull(list, 0);
        if (title == null) {
            title = "";
        }
        // A missing or blank title gets a fixed default label.
        if (title.length() == 0) {
            title = "壁纸";
        }
        WallpaperFiles wallpaperFiles = WallpaperFiles.INSTANCE;
        String second = (String) CollectionsKt.getOrNull(list, 1);
        String mediaUrl = WallpaperFiles.resolveUrl(wallpaperFiles, second == null ? "" : second);
        String third = (String) CollectionsKt.getOrNull(list, 2);
        String previewUrl = WallpaperFiles.resolveUrl(wallpaperFiles, third == null ? "" : third);
        // Example: "Sea | a.mp4" has no third field; if resolving "" gives an empty preview, the
        // preview is resolved from "a.mp4", the same as the media URL.
        if (previewUrl.length() == 0) {
            String fallback = (String) CollectionsKt.getOrNull(list, 1);
            previewUrl = WallpaperFiles.resolveUrl(wallpaperFiles, fallback == null ? "" : fallback);
        }
        String fourth = (String) CollectionsKt.getOrNull(list, 3);
        String extraUrl = WallpaperFiles.resolveUrl(wallpaperFiles, fourth != null ? fourth : "");
        return new OnlineWallpaper(title, mediaUrl, previewUrl, extraUrl);
    }
}
