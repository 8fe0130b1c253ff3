package app.wallpaper;

/** Render-quality tier; stored by ordinal (AppSettings.effectTier: 1 is Rich). */
public enum QualitySheet {
    Smooth,
    Rich
}
