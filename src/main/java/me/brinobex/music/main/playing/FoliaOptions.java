package me.brinobex.music.main.playing;

import kotlin.collections.CollectionsKt;

import java.util.List;

import me.brinobex.music.R;

/**
 * Option lists for the Folia appearance settings. Each option pairs the key
 * sent to the Folia page with the string resource of its label.
 */
public final class FoliaOptions {

    /**
     * A single picker choice: page key and label resource.
     */
    public static final class Option {
        /**
         * Key sent to the Folia page.
         */
        public final String value;
        /**
         * String resource of the option's label.
         */
        public final int labelRes;

        public Option(final String value, final int labelRes) {
            this.value = value;
            this.labelRes = labelRes;
        }
    }

    /**
     * List order defines the stored index. A setting saved as n maps to the nth entry, so
     * reordering or inserting options changes what existing saved settings mean.
     */
    public static final List<Option> intensityOptions = CollectionsKt.listOf(
            new Option("calm", R.string.playing_folia_intensity_calm),
            new Option("normal", R.string.playing_folia_intensity_normal),
            new Option("chaotic", R.string.playing_folia_intensity_chaotic));

    public static final List<Option> fontOptions = CollectionsKt.listOf(
            new Option("sans", R.string.playing_folia_font_sans),
            new Option("serif", R.string.playing_folia_font_serif),
            new Option("mono", R.string.playing_folia_font_mono));

    public static final List<Option> displayOptions = CollectionsKt.listOf(
            new Option("dithering", R.string.playing_folia_display_dithering),
            new Option("mesh", R.string.playing_folia_display_mesh),
            new Option("both", R.string.playing_folia_display_both));

    public static final List<Option> colorOptions = CollectionsKt.listOf(
            new Option("cover-theme", R.string.playing_folia_color_cover_theme),
            new Option("cover-only", R.string.playing_folia_color_cover_only));

    public static final List<Option> contentOptions = CollectionsKt.listOf(
            new Option("translation", R.string.playing_folia_content_translation),
            new Option("romanization", R.string.playing_folia_content_romanization),
            new Option("both", R.string.playing_folia_content_both),
            new Option("none", R.string.playing_folia_content_none));

    /**
     * Resolves a stored selection index to its page key, falling back to the
     * default option when the index is out of range.
     *
     * @param selection persisted choice index
     * @param options   the option group the index belongs to
     */
    public static String labelFor(final int selection, final List<Option> options) {
        // For example, selection 1 in fontOptions gives "serif". A negative or too large index
        // yields the fallback option's key instead.
        final Option option = (Option) CollectionsKt.getOrNull(options, selection);
        return (option != null) ? option.value : ((Option) CollectionsKt.first(options)).value;
    }
}
