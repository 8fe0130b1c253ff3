/*
 * A fixed lookup from quality codes to display labels. It is declared as Object, so readers must
 * cast it to a Map before looking anything up.
 */
package app.plugin;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** 音质代码到显示名称的映射。 */
public final class QualityOptions {
    /**
     * flac24bit and hires share one label. Keys are case-sensitive, so "FLAC" finds nothing.
     */
    public static final Object qualityLabels = MapsKt.mapOf(
            new Pair<>("128k", "\u6807\u51c6"),
            new Pair<>("320k", "HQ \u9ad8\u54c1\u8d28"),
            new Pair<>("flac", "\u65e0\u635f"),
            new Pair<>("flac24bit", "Hi-Res"),
            new Pair<>("hires", "Hi-Res"),
            new Pair<>("atmos", "\u5168\u666f\u58f0"),
            new Pair<>("atmos_plus", "\u675c\u6bd4\u5168\u666f\u58f0"),
            new Pair<>("master", "\u6bcd\u5e26")
    );
}
