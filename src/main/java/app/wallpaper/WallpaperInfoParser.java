package app.wallpaper;

import java.util.ArrayList;

/**
 * Parses one line of the form title|media|preview|extra. Missing fields become empty, and an empty
 * title falls back to a default label.
 */
public final class WallpaperInfoParser implements vb.l_2 {
    @Override
    public final Object b(Object line) {
        Iterable parts = ec.w_2.N((String) line, new String[]{"|"});
        ArrayList list = new ArrayList<>(ib.p_2.x(parts));
        for (String part : (Iterable<String>) parts) {
            list.add(ec.w_2.T(part).toString());
        }
        String title = (String) ib.v_2.J(0, list);
        if (title == null) {
            title = "";
        }
        if (title.length() == 0) {
            title = "壁纸";
        }
        WallpaperFiles wallpaperFiles = WallpaperFiles.INSTANCE;
        String second = (String) ib.v_2.J(1, list);
        String mediaUrl = WallpaperFiles.resolveUrl(wallpaperFiles, second == null ? "" : second);
        String third = (String) ib.v_2.J(2, list);
        String previewUrl = WallpaperFiles.resolveUrl(wallpaperFiles, third == null ? "" : third);
        // With no preview URL, the media URL is used as the preview.
        if (previewUrl.length() == 0) {
            String fallback = (String) ib.v_2.J(1, list);
            previewUrl = WallpaperFiles.resolveUrl(wallpaperFiles, fallback == null ? "" : fallback);
        }
        String fourth = (String) ib.v_2.J(3, list);
        String extraUrl = WallpaperFiles.resolveUrl(wallpaperFiles, fourth != null ? fourth : "");
        return new OnlineWallpaper(title, mediaUrl, previewUrl, extraUrl);
    }
}
