package app.plugin;

import kotlin.collections.CollectionsKt;

import java.util.List;

/** Sheet type keys and category labels. */
public final class SheetKeywords {

    /** Category labels: single song, artist, album, sheet. */
    public static final List<String> TITLE_KEYWORDS =
            CollectionsKt.listOf("单曲", "歌手", "专辑", "歌单");

    /** Values of a {@code type} field that mean "sheet", not "track". */
    public static final List<String> SHEET_TYPE_KEYS =
            CollectionsKt.listOf("sheet", "playlist", "album");
}
