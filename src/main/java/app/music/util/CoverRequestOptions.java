package app.music.util;

/**
 * How a cover is drawn into its ImageView: the corner radius in pixels, 0 for square corners.
 */
public final class CoverRequestOptions {
    public final int cornerRadius;

    public CoverRequestOptions(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
