/*
 * Maps short music-source keys to labels and display names and checks which keys are supported.
 * normalizeSource trims the key, lower-cases it and folds aliases. sourceLabel and
 * firstSupportedSource normalize before matching, whereas isSupportedSource and displayName use
 * the key exactly as given. Five keys are supported, and each has a short label and a display
 * name.
 */
package app.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class MusicSources {
    /**
     * Typed as Object and cast to Map on each lookup in displayName; it is filled in the static
     * block below.
     */
    public static final Object sourceNames;
    public static final List<String> sources = CollectionsKt.listOf(new String[]{"kw", "kg", "tx", "wy", "mg"});

    public static final boolean isSupportedSource(String str) {
        // A null key returns false. Matching is exact, so "KW" is not supported until
        // normalizeSource turns it into "kw".
        return str != null && sources.contains(str);
    }

    public static final String displayName(String source) {
        String str = (String) ((Map) sourceNames).get(source);
        return str == null ? source : str;
    }

    // Trims and lower-cases a source key; "xm", "163" and "netease" become "wy"
    public static final String normalizeSource(String str) {
        String lowerCase = StringsKt.trim(str).toString().toLowerCase(Locale.ROOT);
        // The switch compares hash codes first and equals confirms the match, since different
        // strings can share a hash. Any key that is not an alias falls through to the trimmed,
        // lower-cased text.
        switch (lowerCase.hashCode()) {
            case 3829:
                if (lowerCase.equals("xm")) {
                    return "wy";
                }
                break;
            case 48814:
                if (lowerCase.equals("163")) {
                    return "wy";
                }
                break;
            case 1842935563:
                if (lowerCase.equals("netease")) {
                    return "wy";
                }
                break;
        }
        String lowerCase2 = StringsKt.trim(str).toString().toLowerCase(Locale.ROOT);
        return lowerCase2;
    }

    /**
     * For example, platforms ["163", " KG "] normalize to ["wy", "kg"], so "wy" is returned. The
     * order from getPlatforms decides the winner, and null means no platform is supported.
     */
    public static final String firstSupportedSource(PluginSource pluginSource) {
        Iterable platforms = pluginSource.getPlatforms();
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(platforms, 10));
        for (String platform : (Iterable<String>) platforms) {
            list.add(normalizeSource(platform));
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String source = (String) list.get(i);
            if (isSupportedSource(source)) {
                return source;
            }
        }
        return null;
    }

    public static final String sourceLabel(String str) {
        String normalizeSource = str != null ? normalizeSource(str) : null;
        if (normalizeSource != null) {
            switch (normalizeSource.hashCode()) {
                case 3420:
                    if (normalizeSource.equals("kg")) {
                        return "酷狗";
                    }
                    break;
                case 3436:
                    if (normalizeSource.equals("kw")) {
                        return "酷我";
                    }
                    break;
                case 3482:
                    if (normalizeSource.equals("mg")) {
                        return "咪咕";
                    }
                    break;
                case 3716:
                    if (normalizeSource.equals("tx")) {
                        return "QQ";
                    }
                    break;
                case 3810:
                    if (normalizeSource.equals("wy")) {
                        return "网易";
                    }
                    break;
            }
        }
        // Null input, and keys that normalize to none of the five known ones, get an empty label.
        return "";
    }

    static {
        sourceNames = MapsKt.mapOf(new Pair<>("kw", "酷我音乐"), new Pair<>("kg", "酷狗音乐"), new Pair<>("tx", "QQ音乐"),
                new Pair<>("wy", "网易云音乐"), new Pair<>("mg", "咪咕音乐"));
    }
}
