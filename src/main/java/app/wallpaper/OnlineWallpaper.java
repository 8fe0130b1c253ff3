/*
 * Immutable value for a wallpaper listing: a title plus image, thumbnail and video URLs, with
 * value equality and hashing over all four strings.
 */
package app.wallpaper;

public final class OnlineWallpaper {
    public final String title;
    public final String imageUrl, thumbUrl, videoUrl;
    public OnlineWallpaper(String title, String imageUrl, String thumbUrl, String videoUrl) {
        this.title = title; this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl; this.videoUrl = videoUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnlineWallpaper)) return false;
        OnlineWallpaper other = (OnlineWallpaper) o;
        // All four fields are dereferenced, so equals throws NullPointerException if any of them
        // was constructed null.
        return title.equals(other.title) && imageUrl.equals(other.imageUrl)
            && thumbUrl.equals(other.thumbUrl) && videoUrl.equals(other.videoUrl);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, as equals compares them, so
        // equal objects always hash equally. The same strings placed in different fields usually
        // hash differently.
        int h = title.hashCode() * 31;
        h = (h + imageUrl.hashCode()) * 31;
        h = (h + thumbUrl.hashCode()) * 31;
        return videoUrl.hashCode() + h;
    }

    @Override
    public String toString() {
        return new StringBuilder("OnlineWallpaper(title=").append(title).append(", imageUrl=").append(imageUrl).append(", thumbUrl=").append(thumbUrl)
            .append(", videoUrl=").append(videoUrl).append(")").toString();
    }
}
