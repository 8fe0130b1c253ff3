package app.wallpaper;

/** Kind of wallpaper media; stored as 1 for Video and 0 for Image. */
public enum MediaType {
    Image,
    Video
}
