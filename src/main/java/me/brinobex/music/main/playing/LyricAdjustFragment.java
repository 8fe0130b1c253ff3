/*
 * Shows a dialog sheet of lyric and background-effect settings for the playing screen, with rows
 * built from three kinds of item descriptors: sliders, toggles and choice chips. Each descriptor
 * pairs a getter and a setter lambda with an enabled predicate. The populate methods drop items
 * whose predicate is false, inflate one row per remaining item, seed the row from its getter, and
 * attach a listener that receives the item and this fragment. The argument bundle drives the
 * layout: "mode" picks between the compact tab set and the lyric/tune tab set, and "height" and
 * "anchorTop" are clamped to size and place the window in onStart. Values come from the
 * AppSettings singleton, and a host activity that implements LyricAdjustListener is asked to
 * refresh after certain writes.
 */
package me.brinobex.music.main.playing;

import common.AlignCenterClickListener;
import common.AlignLeftClickListener;
import common.AutoHideGetter;
import common.AutoHideSetter;
import common.BackgroundHeaderClickListener;
import common.CloseClickListener;
import common.DefocusBlurGetter;
import common.DefocusBlurSetter;
import common.DownloadRowClickListener;
import common.EffectRowClickListener;
import common.FoliaBgOpacityGetter;
import common.FoliaBgOpacitySetter;
import common.FoliaCoverColorGetter;
import common.FoliaCoverColorSetter;
import common.FoliaHarmonyGetter;
import common.FoliaHarmonyGlowGetter;
import common.FoliaHarmonyGlowSetter;
import common.FoliaHarmonySetter;
import common.FoliaIntensityGetter;
import common.FoliaIntensitySetter;
import common.FoliaLatentBeatEnabled;
import common.FoliaLatentBeatGetter;
import common.FoliaLatentBeatSetter;
import common.FoliaLatentColorEnabled;
import common.FoliaLatentColorGetter;
import common.FoliaLatentColorSetter;
import common.FoliaLatentDisplayEnabled;
import common.FoliaLatentDisplayGetter;
import common.FoliaLatentDisplaySetter;
import common.FoliaLatentOverlayEnabled;
import common.FoliaLatentOverlayGetter;
import common.FoliaLatentOverlaySetter;
import common.FoliaLightGetter;
import common.FoliaLightSetter;
import common.FoliaLyricFontGetter;
import common.FoliaLyricFontSetter;
import common.FoliaLyricScaleGetter;
import common.FoliaLyricScaleSetter;
import common.FoliaNoGeometricGetter;
import common.FoliaNoGeometricSetter;
import common.FoliaNoVignetteGetter;
import common.FoliaNoVignetteSetter;
import common.FoliaOverlayOpacityEnabled;
import common.FoliaOverlayOpacityGetter;
import common.FoliaOverlayOpacitySetter;
import common.FoliaShowSubtitleGetter;
import common.FoliaShowSubtitleSetter;
import common.FoliaStaticGetter;
import common.FoliaStaticSetter;
import common.FoliaSubtitleBlurGetter;
import common.FoliaSubtitleBlurSetter;
import common.FoliaSubtitleContentGetter;
import common.FoliaSubtitleContentSetter;
import common.FoliaSubtitleFontGetter;
import common.FoliaSubtitleFontSetter;
import common.FoliaSubtitleGlowGetter;
import common.FoliaSubtitleGlowSetter;
import common.FoliaSubtitleOpacityGetter;
import common.FoliaSubtitleOpacitySetter;
import common.FoliaSubtitleScaleGetter;
import common.FoliaSubtitleScaleSetter;
import common.FoliaVisualOpacityGetter;
import common.FoliaVisualOpacitySetter;
import common.LineSpacingGetter;
import common.LineSpacingSetter;
import common.LongNoteGlowGetter;
import common.LongNoteGlowSetter;
import common.LyricBlurGetter;
import common.LyricBlurSetter;
import common.LyricFollowGetter;
import common.LyricFollowSetter;
import common.LyricPositionGetter;
import common.LyricPositionSetter;
import common.LyricTabClickListener;
import common.LyricWeightGetter;
import common.LyricWeightSetter;
import app.adapter.LyricsMode;
import common.MoreTabClickListener;
import app.adapter.OptionSelectClickListener;
import common.OptionTabClickListener;
import app.adapter.QualityLabels;
import common.QualityRowClickListener;
import common.ResetClickListener;
import common.RomanizationGetter;
import common.RomanizationSetter;
import common.StyleHeaderClickListener;
import common.StyleTabClickListener;
import app.adapter.SwitchToggleClickListener;
import common.TextSizeGetter;
import common.TextSizeSetter;
import app.adapter.TranslateAnimationRunnable;
import common.TranslationGetter;
import common.TranslationSetter;
import common.TuneTabClickListener;
import app.adapter.VolumeSeekListener;
import common.WordHighlightGetter;
import common.WordHighlightSetter;
import common.WordLiftGetter;
import common.WordLiftSetter;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import util.AlwaysTrue;

import ui.binding.LyricAdjustChipBinding;
import ui.binding.LyricAdjustChipsBinding;
import ui.binding.LyricAdjustSheetBinding;
import ui.binding.LyricAdjustSliderBinding;
import ui.binding.LyricAdjustSwitchBinding;

import app.ui.LazyViewBinding;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.brinobex.music.R;

import app.settings.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Every layout path calls requireArguments, so an instance must be given an arguments Bundle
 * before it is shown. If none is set, onViewCreated and onStart throw IllegalStateException.
 */
public final class LyricAdjustFragment extends DialogFragment {
    /**
     * Holds the delegate for the sheet's view binding. getBinding reads it through getValue, and
     * the delegate inflates with the fragment's own LayoutInflater through the supplier set up in
     * the constructor.
     */
    public final LazyViewBinding binding;

    /**
     * Builds the binding delegate from the Kotlin class of LyricAdjustSheetBinding and a supplier
     * of this fragment's inflater, so no view work happens at construction.
     */
    public LyricAdjustFragment() {
        // Supplies the fragment's layout inflater to the binding delegate.
        final class LayoutInflaterSupplier extends Lambda implements Function0 {
            LayoutInflaterSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LayoutInflater inflater = LyricAdjustFragment.this.getLayoutInflater();
                // Calling getClass on the result acts as a non-null assertion: a null inflater
                // throws NullPointerException here instead of failing later inside the binding.
                inflater.getClass();
                return inflater;
            }
        }
        binding = new LazyViewBinding<>(Reflection.getOrCreateKotlinClass(LyricAdjustSheetBinding.class), new LayoutInflaterSupplier());
    }

    // ── Inner types ────────────────────────────────────────────────────────

    public static final class SliderItem {
        /**
         * Holds a string resource id, which populateSliderRows passes to TextView.setText.
         */
        public final int title;
        /**
         * min, max and step are in setting units, while the SeekBar works in whole steps from min.
         * (max - min) should therefore be a multiple of step: 50..200 with step 5 gives 30
         * positions, and any remainder is cut off by integer division.
         */
        public final int min;
        public final int max;
        public final int step;
        /**
         * Read when the row is built, both to position the thumb and to print the current value.
         */
        public final Function0<Integer> valueSupplier;
        public final Function1<Integer, Unit> onValueChange;
        public final Function0<Boolean> enabled;
        /**
         * A value of 0 means the value is printed as a bare number. Any other value is a
         * format-string resource that receives the value as its single argument.
         */
        public final int unitRes;
        /**
         * The second constructor argument, such as 17 for text size or 700 for lyric weight. Row
         * building reads valueSupplier instead of this field.
         */
        public final int value;

        public SliderItem(
                int title,
                int value,
                int min,
                int max,
                int step,
                int unitRes,
                Function0<Integer> valueSupplier,
                Function1<? super Integer, Unit> onValueChange,
                Function0<Boolean> enabled
        ) {
            this.title = title;
            this.value = value;
            this.min = min;
            this.max = max;
            this.step = step;
            this.unitRes = unitRes;
            this.valueSupplier = valueSupplier;
            // The cast only narrows the wildcard so callers may pass setters typed for a
            // supertype. Because of erasure, no runtime check happens here.
            this.onValueChange = (Function1<Integer, Unit>) onValueChange;
            this.enabled = enabled;
        }
    }

    public static final class ToggleItem {
        public final int title;
        /**
         * Filled from the boolean constructor argument. The switch's shown state comes from
         * checkedSupplier instead.
         */
        public final boolean defaultChecked;
        public final Function0<Boolean> checkedSupplier;
        public final Function1<Boolean, Unit> onCheckedChange;
        public final Function0<Boolean> enabled;

        /**
         * Short form used for the plain lyric toggles: defaultChecked becomes true and
         * AlwaysTrue(0) is passed as the enabled predicate.
         */
        public ToggleItem(
                int title,
                Function0 checkedSupplier,
                Function1 onCheckedChange
        ) {
            this(title, true, checkedSupplier, onCheckedChange, new AlwaysTrue(0));
        }

        public ToggleItem(
                int title,
                boolean defaultChecked,
                Function0<Boolean> checkedSupplier,
                Function1<? super Boolean, Unit> onCheckedChange,
                Function0<Boolean> enabled
        ) {
            this.title = title;
            this.defaultChecked = defaultChecked;
            this.checkedSupplier = checkedSupplier;
            this.onCheckedChange = (Function1<Boolean, Unit>) onCheckedChange;
            this.enabled = enabled;
        }
    }

    public static final class ChoiceItem {
        public final int title;
        /**
         * Chip labels come from each option's labelRes, and a chip's position in this list is the
         * index handed to onSelect.
         */
        public final List<FoliaOptions.Option> options;
        /**
         * Returns the index of the chosen option. An index outside the list leaves every chip
         * unselected.
         */
        public final Function0<Integer> selectedIndex;
        public final Function1<Integer, Unit> onSelect;
        public final Function0<Boolean> enabled;

        public ChoiceItem(
                int title,
                List options,
                Function0 selectedIndex,
                Function1 onSelect,
                Function0 enabled
        ) {
            // Fails fast with NullPointerException when no option list is given, because
            // populateChoiceRows iterates it without a check.
            options.getClass();
            this.title = title;
            this.options = options;
            this.selectedIndex = selectedIndex;
            this.onSelect = onSelect;
            this.enabled = enabled;
        }

        public ChoiceItem(
                int title,
                List options,
                Function0 selectedIndex,
                Function1 onSelect
        ) {
            // Form without a predicate: AlwaysTrue(0) is supplied as the enabled predicate.
            this(title, options, selectedIndex, onSelect, new AlwaysTrue(0));
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the sheet's dialog theme; getTheme returns the same style, so both paths agree
        // on it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LyricAdjustDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The passed inflater is only null-checked. The returned view comes from the binding
        // delegate, which uses the fragment's own inflater.
        inflater.getClass();
        FrameLayout root = getBinding().root;
        root.getClass();
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Window sizing runs here, after the dialog has been created. updateWindowLayout still
        // does nothing if the dialog or its window is null.
        updateWindowLayout();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        // 0 and 8 are View.VISIBLE and View.GONE. Compact mode (mode argument 1) shows the Style,
        // Option and More tabs, and any other mode shows the Lyric and Tune tabs.
        getBinding().flTabStyle.setVisibility(isCompactMode() ? 0 : 8);
        getBinding().flTabOption.setVisibility(isCompactMode() ? 0 : 8);
        getBinding().flTabMore.setVisibility(isCompactMode() ? 0 : 8);
        getBinding().flTabLrc.setVisibility(!isCompactMode() ? 0 : 8);
        getBinding().flTabTune.setVisibility(!isCompactMode() ? 0 : 8);

        getBinding().llStyleHeader.setOnClickListener(new StyleHeaderClickListener(this));
        getBinding().llBgHeader.setOnClickListener(new BackgroundHeaderClickListener(this));
        // Fills tvStyleValue from the stored lyric style. tvBgValue is filled just below from the
        // stored background style.
        updateBackgroundLabel();
        TextView bgValueText = getBinding().tvBgValue;
        // The AppSettings singleton is kept in this local and reused for the alignment check and
        // the quality label further down.
        AppSettings qualityLabel = AppSettings.INSTANCE;
        int styleId = qualityLabel.getPlayingFoliaBgStyle2();
        PlayMode.Companion.getClass();
        // Maps the stored background style id to a PlayMode. A null result, meaning no matching
        // mode, selects the fixed fallback text on the next line.
        PlayMode mode = PlayMode.Lookup.fromId(styleId);
        bgValueText.setText(mode != null ? mode.label : "不使用背景");
        // The enabled predicates are evaluated now, so a row hidden at this point stays hidden
        // until populateChoiceRows runs again for this layout.
        populateChoiceRows(getBinding().llStyleChips, buildFoliaItems());

        // An alignment value of 2 is reset to 1.
        if (qualityLabel.getPlayingLrcAlign2() == 2) {
            // Writes through the delegated property at PROPERTIES[17] and then notifies the host.
            // This happens before updateModeSelection so that the align rows show the corrected
            // value.
            AppSettings.playingLrcAlign.setValue(qualityLabel, AppSettings.PROPERTIES[17], 1);
            refreshListener();
        }
        // The click listeners receive this fragment so they can write settings and call back into
        // helpers such as updateModeSelection and refreshListener.
        getBinding().llAlignLeft.setOnClickListener(new AlignLeftClickListener(0, this));
        getBinding().llAlignCenter.setOnClickListener(new AlignCenterClickListener(0, this));
        updateModeSelection();
        // Slider rows come from the static lyricSliders list and toggle rows from
        // buildLyricToggles. Both are rebuilt from scratch, because the populate methods clear the
        // layout first.
        populateSliderRows(getBinding().llSliders, lyricSliders());
        populateToggleRows(getBinding().llSwitches, buildLyricToggles());
        populateFoliaSections();

        // The quality, download, effect and volume rows and the More-page toggles are wired only
        // in compact mode. In the other mode these views stay unbound.
        if (isCompactMode()) {
            getBinding().tvQualityValue.setText(QualityLabels.qualityLabel(qualityLabel.getPlaySoundQuality2()));
            getBinding().llRowQuality.setOnClickListener(new QualityRowClickListener(this));
            getBinding().llRowDownload.setOnClickListener(new DownloadRowClickListener(0, this));
            getBinding().llRowEffect.setOnClickListener(new EffectRowClickListener(this));
            // "audio" is Context.AUDIO_SERVICE, and stream type 3 below is
            // AudioManager.STREAM_MUSIC. The volume bar therefore runs from 0 to the music
            // stream's maximum and starts at its current level.
            Object service = requireContext().getSystemService("audio");
            service.getClass();
            AudioManager audioManager = (AudioManager) service;
            getBinding().sbVolume.setMax(audioManager.getStreamMaxVolume(3));
            getBinding().sbVolume.setProgress(audioManager.getStreamVolume(3));
            getBinding().sbVolume.setOnSeekBarChangeListener(new VolumeSeekListener(audioManager));
            // The More page gets its own auto-hide row, built with the same getter and setter
            // types as the last toggle in buildLyricToggles.
            populateToggleRows(getBinding().llMoreSwitches, CollectionsKt.listOf(new ToggleItem(R.string.playing_lyric_auto_hide, new AutoHideGetter(0), new AutoHideSetter(0, this))));
        }

        getBinding().ivReset.setOnClickListener(new ResetClickListener(0, this));
        getBinding().ivClose.setOnClickListener(new CloseClickListener(0, this));
        getBinding().flTabStyle.setOnClickListener(new StyleTabClickListener(0, this));
        getBinding().flTabLrc.setOnClickListener(new LyricTabClickListener(0, this));
        getBinding().flTabTune.setOnClickListener(new TuneTabClickListener(this));
        getBinding().flTabOption.setOnClickListener(new OptionTabClickListener(0, this));
        getBinding().flTabMore.setOnClickListener(new MoreTabClickListener(this));
        // Opens on a tab that is visible in the current mode: Style (0) in compact mode, Lyric (1)
        // otherwise.
        selectTab(!isCompactMode() ? 1 : 0);
    }

    @Override
    public final int getTheme() {
        return R.style.LyricAdjustDialog;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Sections
    // ─────────────────────────────────────────────────────────────────────────

    public final void populateFoliaSections() {
        // fontOptions is shared by the lyric-font and subtitle-font rows, so both rows show the
        // same chips in the same order.
        List<FoliaOptions.Option> fontOptions = FoliaOptions.fontOptions;
        List<FoliaOptions.Option> colorOptions = FoliaOptions.colorOptions;
        final List<FoliaOptions.Option> contentOptions = FoliaOptions.contentOptions;

        // The latent-colour row carries a predicate that receives this fragment. Whether it
        // appears is decided once, while this list is being populated.
        populateChoiceRows(getBinding().llOptionChips, CollectionsKt.listOf(
                new ChoiceItem(R.string.playing_folia_lyric_font, fontOptions, new FoliaLyricFontGetter(), new FoliaLyricFontSetter()),
                new ChoiceItem(R.string.playing_folia_subtitle_font, fontOptions, new FoliaSubtitleFontGetter(), new FoliaSubtitleFontSetter(0), new AlwaysTrue(0)),
                new ChoiceItem(R.string.playing_folia_subtitle_content, contentOptions, new FoliaSubtitleContentGetter(), new FoliaSubtitleContentSetter(0)),
                new ChoiceItem(R.string.playing_folia_latent_color, colorOptions, new FoliaLatentColorGetter(), new FoliaLatentColorSetter(), new FoliaLatentColorEnabled(this))));

        // The scale sliders run from 50 to 200 in steps of 5, giving 30 positions. The percent
        // sliders run from 0 to 100 in steps of 5, giving 20 positions. The overlay-opacity slider
        // has its own enabled predicate and 35 as its value argument.
        populateSliderRows(getBinding().llOptionSliders, CollectionsKt.listOf(
                new SliderItem(R.string.playing_folia_lyric_scale, 100, 50, 200, 5, R.string.playing_lyric_unit_percent, new FoliaLyricScaleGetter(0), new FoliaLyricScaleSetter(), new AlwaysTrue(0)),
                new SliderItem(R.string.playing_folia_subtitle_scale, 100, 50, 200, 5, R.string.playing_lyric_unit_percent, new FoliaSubtitleScaleGetter(0), new FoliaSubtitleScaleSetter(0), new AlwaysTrue(0)),
                makePercentSlider(this, R.string.playing_folia_visual_opacity, new FoliaVisualOpacityGetter(0), new FoliaVisualOpacitySetter()),
                makePercentSlider(this, R.string.playing_folia_bg_opacity, new FoliaBgOpacityGetter(), new FoliaBgOpacitySetter(0)),
                makePercentSlider(this, R.string.playing_folia_subtitle_opacity, new FoliaSubtitleOpacityGetter(0), new FoliaSubtitleOpacitySetter()),
                new SliderItem(R.string.playing_folia_latent_overlay_opacity, 35, 0, 100, 5, R.string.playing_lyric_unit_percent, new FoliaOverlayOpacityGetter(), new FoliaOverlayOpacitySetter(0), new FoliaOverlayOpacityEnabled(this))));

        LinearLayout optionSwitchesLayout = getBinding().llOptionSwitches;
        // makeToggleItem stores its boolean as defaultChecked. The switch still shows whatever the
        // getter returns when the row is built.
        ToggleItem toggleItem = makeToggleItem(this, R.string.playing_folia_static, false, new FoliaStaticGetter(0), new FoliaStaticSetter());
        ToggleItem toggleItem2 = makeToggleItem(this, R.string.playing_folia_light, false, new FoliaLightGetter(), new FoliaLightSetter());
        ToggleItem toggleItem3 = makeToggleItem(this, R.string.playing_folia_cover_color, true, new FoliaCoverColorGetter(), new FoliaCoverColorSetter(0));
        ToggleItem toggleItem4 = makeToggleItem(this, R.string.playing_folia_no_geometric, false, new FoliaNoGeometricGetter(0), new FoliaNoGeometricSetter(0));
        ToggleItem toggleItem5 = makeToggleItem(this, R.string.playing_folia_no_vignette, false, new FoliaNoVignetteGetter(0), new FoliaNoVignetteSetter(0));
        final Function0 function0 = new FoliaLatentBeatGetter(0);
        // The latent beat and overlay toggles are built directly so they can carry predicates
        // bound to this fragment. The other toggles here get AlwaysTrue(0) from makeToggleItem.
        ToggleItem toggleItem6 = new ToggleItem(R.string.playing_folia_latent_beat, true, function0, new FoliaLatentBeatSetter(0), new FoliaLatentBeatEnabled(this));
        ToggleItem toggleItem7 = new ToggleItem(R.string.playing_folia_latent_overlay, true, new FoliaLatentOverlayGetter(0), new FoliaLatentOverlaySetter(), new FoliaLatentOverlayEnabled(this));
        // The predicates are read only while rows are populated, so a row's visibility changes
        // only when this method runs again.
        populateToggleRows(optionSwitchesLayout, CollectionsKt.listOf(toggleItem, toggleItem2, toggleItem3, toggleItem4, toggleItem5, toggleItem6, toggleItem7, makeToggleItem(this, R.string.playing_folia_show_subtitle, false, new FoliaShowSubtitleGetter(), new FoliaShowSubtitleSetter(0)), makeToggleItem(this, R.string.playing_folia_subtitle_glow, true, new FoliaSubtitleGlowGetter(), new FoliaSubtitleGlowSetter()), makeToggleItem(this, R.string.playing_folia_subtitle_blur, true, new FoliaSubtitleBlurGetter(), new FoliaSubtitleBlurSetter(0)), makeToggleItem(this, R.string.playing_folia_harmony, false, new FoliaHarmonyGetter(), new FoliaHarmonySetter(0)), makeToggleItem(this, R.string.playing_folia_harmony_glow, true, new FoliaHarmonyGlowGetter(), new FoliaHarmonyGlowSetter())));
    }

    /**
     * Clears the layout first, so calling this again replaces the rows instead of appending to
     * them. That is how a change to a predicate becomes visible.
     */
    public final void populateChoiceRows(LinearLayout layout, List items) {
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());

        // Filtering happens before any inflation, so each predicate is invoked exactly once per
        // call.
        ArrayList filtered = new ArrayList();
        Iterator<Object> it = items.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (((ChoiceItem) item).enabled.invoke().booleanValue()) {
                filtered.add(item);
            }
        }
        for (Object item : filtered) {
            ChoiceItem itemTyped = (ChoiceItem) item;
            LyricAdjustChipsBinding binding = LyricAdjustChipsBinding.inflate(inflater, layout, false);
            binding.getClass();
            ViewGroup container = binding.llChips;
            binding.tvLabel.setText(itemTyped.title);
            // The selected index is read once per row. A later selection is shown only by the chip
            // listener or by repopulating.
            int selectedIndex = itemTyped.selectedIndex.invoke().intValue();
            int index = 0;
            for (Iterator<FoliaOptions.Option> iter = itemTyped.options.iterator(); iter.hasNext(); ++index) {
                Object optionObj = iter.next();
                // A counter guard of the kind Kotlin emits; it trips only if the index overflows
                // int, which needs more than Integer.MAX_VALUE options.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                FoliaOptions.Option option = (FoliaOptions.Option) optionObj;
                LyricAdjustChipBinding chipBinding = LyricAdjustChipBinding.inflate(inflater, container, false);
                chipBinding.getClass();
                TextView chip = chipBinding.root;
                chip.setText(option.labelRes);
                // Exactly one chip is marked, the one whose position equals selectedIndex. With
                // selectedIndex 2, the third chip is selected, and with -1 none is.
                chip.setSelected(index == selectedIndex);
                // The listener gets the item, the chip's index, the whole row's binding and this
                // fragment, so it can call onSelect and update the sibling chips.
                chip.setOnClickListener(new OptionSelectClickListener(itemTyped, index, binding, this));
                container.addView(chip);
            }
            layout.addView(binding.rootView);
        }
    }

    /**
     * Replaces the layout's children with one slider row per enabled item. Each predicate is
     * checked once, before inflation.
     */
    public final void populateSliderRows(LinearLayout layout, List items) {
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());

        ArrayList filtered = new ArrayList();
        Iterator<Object> it = items.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (((SliderItem) item).enabled.invoke().booleanValue()) {
                filtered.add(item);
            }
        }
        for (Object item : filtered) {
            SliderItem itemTyped = (SliderItem) item;
            LyricAdjustSliderBinding binding = LyricAdjustSliderBinding.inflate(inflater, layout, false);
            binding.getClass();
            SeekBar seekBar = binding.sbValue;
            TextView label = binding.tvLabel;
            int title = itemTyped.title;
            Function0<Integer> supplier = itemTyped.valueSupplier;
            int alignment = itemTyped.step;
            int background = itemTyped.min;
            label.setText(title);
            // The SeekBar counts steps from min. For lyric weight, 100..900 with step 100 gives
            // max 8, and for text size, 12..30 with step 1 gives max 18.
            seekBar.setMax((itemTyped.max - background) / alignment);
            // A stored weight of 700 gives (700 - 100) / 100 = 6. A value between steps truncates
            // toward min, and a value below min yields a negative progress that ProgressBar clamps
            // to 0.
            seekBar.setProgress((supplier.invoke().intValue() - background) / alignment);
            TextView value = binding.tvValue;
            // The getter is invoked a second time, and the label shows the raw stored value rather
            // than the snapped one: 703 would print 703 while the thumb sits at 6.
            int intValue = supplier.invoke().intValue();
            // Lyric weight has unitRes 0 and shows plain "700". The other sliders format their
            // value through a unit resource such as the percent or dp string.
            value.setText(itemTyped.unitRes == 0 ?
                    String.valueOf(intValue) :
                    getResources().getString(itemTyped.unitRes, intValue));

            // The listener receives the item and the row binding so it can map progress back to a
            // setting value and refresh tvValue.
            seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(itemTyped, binding, this));
            layout.addView(binding.rootView);
        }
    }

    /**
     * Clears the layout and adds one switch row per enabled toggle item, checking each predicate
     * once before inflation.
     */
    public final void populateToggleRows(LinearLayout layout, List items) {
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());

        ArrayList filtered = new ArrayList();
        Iterator<Object> it = items.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (((ToggleItem) item).enabled.invoke().booleanValue()) {
                filtered.add(item);
            }
        }
        for (Object item : filtered) {
            ToggleItem itemTyped = (ToggleItem) item;
            LyricAdjustSwitchBinding binding = LyricAdjustSwitchBinding.inflate(inflater, layout, false);
            binding.getClass();
            View root = binding.rootView;
            TextView tvLabel = binding.tvLabel;
            int title = itemTyped.title;
            Function0<Boolean> checkedSupplier = itemTyped.checkedSupplier;
            tvLabel.setText(title);
            // The label's selected state mirrors the checked state. The supplier is invoked
            // separately for the label and for the switch.
            tvLabel.setSelected(checkedSupplier.invoke().booleanValue());
            binding.swValue.setChecked(checkedSupplier.invoke().booleanValue());

            // The listener is on the whole row, not on the switch, so tapping anywhere on the row
            // goes through SwitchToggleClickListener with the row binding and the item.
            root.setOnClickListener(new SwitchToggleClickListener(binding, itemTyped, this));
            layout.addView(root);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────────────────

    public final LyricAdjustSheetBinding getBinding() {
        // Every call goes through the delegate's getValue. The cast matches the class given to the
        // delegate in the constructor.
        return (LyricAdjustSheetBinding) binding.getValue();
    }

    public final boolean isCompactMode() {
        // requireArguments throws IllegalStateException if no arguments were set. A missing "mode"
        // key reads as 0, which selects the non-compact layout.
        return requireArguments().getInt("mode", 0) == 1;
    }

    /**
     * Tab indices: 0 Style, 1 Lyric, 2 Tune, 3 Option, 4 More. Exactly the matching tab is marked
     * selected and only its page is made visible.
     */
    public final void selectTab(int mode) {
        getBinding().flTabStyle.setSelected(mode == 0);
        getBinding().flTabLrc.setSelected(mode == 1);
        getBinding().flTabTune.setSelected(mode == 2);
        getBinding().flTabOption.setSelected(mode == 3);
        getBinding().flTabMore.setSelected(mode == 4);
        getBinding().llPageStyle.setVisibility(mode == 0 ? 0 : 8);
        getBinding().llPageLrc.setVisibility(mode == 1 ? 0 : 8);
        getBinding().llPageTune.setVisibility(mode == 2 ? 0 : 8);
        getBinding().llPageOption.setVisibility(mode == 3 ? 0 : 8);
        getBinding().llPageMore.setVisibility(mode == 4 ? 0 : 8);
        // The nested conditional falls through to the Option tab for any value other than 0, 1, 2
        // and 4, for example 3 or 7.
        FrameLayout targetView = mode != 0 ? mode != 1 ? mode != 2 ? mode != 4 ? getBinding().flTabOption : getBinding().flTabMore : getBinding().flTabTune : getBinding().flTabLrc : getBinding().flTabStyle;
        View dot = getBinding().vTabDot;
        // Posting defers the indicator move until the view has been laid out, so the target tab's
        // measured position is available to the runnable.
        dot.post(new TranslateAnimationRunnable(dot, targetView));
    }

    public final void refreshListener() {
        // Does nothing when the host activity does not implement LyricAdjustListener.
        LyricAdjustListener listener = getListener();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public final LyricAdjustListener getListener() {
        FragmentActivity activity = getActivity();
        // Also returns null while the fragment is detached, because getActivity is then null and
        // the instanceof test fails.
        if (activity instanceof LyricAdjustListener) {
            return (LyricAdjustListener) activity;
        }
        return null;
    }

    public final void updateWindowLayout() {
        Bundle args = requireArguments();
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Example on a 2000 px screen at density 3: maxHeight is 1840 and minHeight is 600, so a
        // missing "height" (read as 0) becomes 600 and 2500 becomes 1840.
        int maxHeight = (int) ((float) screenHeight * 0.92f);
        int requestedHeight = args.getInt("height");
        int minHeight = (int) (getResources().getDisplayMetrics().density * 200.0f);
        // On a screen where 200 dp exceeds 92% of the height, the lower bound is lowered to
        // maxHeight, because coerceIn throws IllegalArgumentException when its minimum exceeds its
        // maximum.
        int targetHeight = RangesKt.coerceIn(requestedHeight, minHeight > maxHeight ? maxHeight : minHeight, maxHeight);
        int requestedAnchor = args.getInt("anchorTop");
        int maxAnchor = screenHeight - targetHeight;
        // Keeps the sheet's top inside the screen. With a height of 600 on a 2000 px screen, an
        // anchor of 1500 becomes 1400. The zero floor keeps the range valid.
        int anchorTop = RangesKt.coerceIn(requestedAnchor, 0, maxAnchor < 0 ? 0 : maxAnchor);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Anchor the sheet at the top end of the screen.
                int screenWidth = (int) ((float) getResources().getDisplayMetrics().widthPixels * 0.78f);
                window.setLayout(screenWidth, targetHeight);
                WindowManager.LayoutParams params = window.getAttributes();
                // 8388661 is Gravity.TOP | Gravity.END, so x is an inset from the end edge and y
                // is measured from the top.
                params.gravity = 8388661;
                // Inset of 16 dp from the end edge. The window width was set to 78% of the screen
                // width just above.
                params.x = (int) (getResources().getDisplayMetrics().density * 16.0f);
                params.y = anchorTop;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Builds a toggle with the given flag as defaultChecked and AlwaysTrue(0) as its enabled
     * predicate.
     */
    public static ToggleItem makeToggleItem(LyricAdjustFragment fragment, int titleRes, boolean checked, Function0<Boolean> checkedSupplier, Function1<? super Boolean, Unit> onCheckedChange) {
        return new ToggleItem(titleRes, checked, checkedSupplier, onCheckedChange, new AlwaysTrue(0));
    }

    /**
     * Builds a 0..100 slider in steps of 5 with the percent unit and 100 as its value argument,
     * giving 20 SeekBar positions.
     */
    public static SliderItem makePercentSlider(LyricAdjustFragment fragment, int titleRes, Function0<Integer> valueSupplier, Function1<? super Integer, Unit> onValueChange) {
        return new SliderItem(titleRes, 100, 0, 100, 5, R.string.playing_lyric_unit_percent, valueSupplier, onValueChange, new AlwaysTrue(0));
    }

    public final void updateBackgroundLabel() {
        TextView bgValueText = getBinding().tvStyleValue;
        AppSettings settings = AppSettings.INSTANCE;
        // The stored lyric style is compared with each LyricsMode's ordinal plus one: a stored 1
        // matches the first mode.
        int styleIndex = AppSettings.playingLrcStyle.getValue(settings, AppSettings.PROPERTIES[32]);
        LyricsMode.Companion.getClass();
        LyricsMode match = null;
        for (Object mode : LyricsMode.ALL) {
            if (((LyricsMode) mode).ordinal() + 1 == styleIndex) {
                match = (LyricsMode) mode;
                break;
            }
        }
        // A stored value with no match, such as 0 or a number beyond the last mode, shows STILL's
        // label.
        bgValueText.setText((match == null ? LyricsMode.STILL : match).label);
    }

    public final void updateModeSelection() {
        // A stored alignment of 0 marks the left row. Any other value, including the 1 written in
        // onViewCreated, marks the center row.
        boolean alignCenter = AppSettings.INSTANCE.getPlayingLrcAlign2() == 0;
        getBinding().llAlignLeft.setSelected(alignCenter);
        getBinding().llAlignCenter.setSelected(!alignCenter);
    }

    /**
     * Intensity choices are always offered, while the latent-display row carries its own predicate
     * bound to this fragment.
     */
    public final List<ChoiceItem> buildFoliaItems() {
        return CollectionsKt.listOf(
                new ChoiceItem(R.string.playing_folia_intensity, FoliaOptions.intensityOptions, new FoliaIntensityGetter(0), new FoliaIntensitySetter(0)),
                new ChoiceItem(R.string.playing_folia_latent_display, FoliaOptions.displayOptions, new FoliaLatentDisplayGetter(), new FoliaLatentDisplaySetter(0), new FoliaLatentDisplayEnabled(this)));
    }

    /**
     * Text size uses steps of 1 dp from 12 to 30. Lyric weight uses steps of 100 from 100 to 900
     * with no unit. The others are percentages in steps of 5.
     */
    public static List lyricSliders() {
        return CollectionsKt.listOf(
                new SliderItem(R.string.playing_lyric_text_size, 17, 12, 30, 1, R.string.playing_lyric_unit_dp, new TextSizeGetter(0), new TextSizeSetter(), new AlwaysTrue(0)),
                new SliderItem(R.string.playing_lyric_line_spacing, 100, 60, 200, 5, R.string.playing_lyric_unit_percent, new LineSpacingGetter(), new LineSpacingSetter(), new AlwaysTrue(0)),
                new SliderItem(R.string.playing_lyric_follow, 100, 0, 100, 5, R.string.playing_lyric_unit_percent, new LyricFollowGetter(), new LyricFollowSetter(), new AlwaysTrue(0)),
                new SliderItem(R.string.playing_lyric_position, 50, 20, 80, 5, R.string.playing_lyric_unit_percent, new LyricPositionGetter(0), new LyricPositionSetter(), new AlwaysTrue(0)),
                new SliderItem(R.string.playing_lyric_blur, 55, 0, 100, 5, R.string.playing_lyric_unit_percent, new LyricBlurGetter(), new LyricBlurSetter(), new AlwaysTrue(0)),
                new SliderItem(R.string.playing_lyric_weight, 700, 100, 900, 100, 0, new LyricWeightGetter(0), new LyricWeightSetter(), new AlwaysTrue(0)));
    }

    /**
     * All seven use the short ToggleItem constructor. The last one shares its getter and setter
     * types with the compact-mode More page.
     */
    public final List<ToggleItem> buildLyricToggles() {
        return CollectionsKt.listOf(
                new ToggleItem(R.string.playing_lyric_word_highlight, new WordHighlightGetter(), new WordHighlightSetter()),
                new ToggleItem(R.string.playing_lyric_translation, new TranslationGetter(), new TranslationSetter()),
                new ToggleItem(R.string.playing_lyric_romanization, new RomanizationGetter(0), new RomanizationSetter(0)),
                new ToggleItem(R.string.playing_lyric_defocus_blur, new DefocusBlurGetter(), new DefocusBlurSetter(0)),
                new ToggleItem(R.string.playing_lyric_word_lift, new WordLiftGetter(), new WordLiftSetter()),
                new ToggleItem(R.string.playing_lyric_long_note_glow, new LongNoteGlowGetter(), new LongNoteGlowSetter()),
                new ToggleItem(R.string.playing_lyric_auto_hide, new AutoHideGetter(0), new AutoHideSetter(0, this)));
    }

    public static boolean isLatentStyle() {
        // Returns true only when the stored background style id resolves to PlayMode.LATENT. An
        // unknown id resolves to null and gives false.
        int styleId = AppSettings.INSTANCE.getPlayingFoliaBgStyle2();
        PlayMode.Companion.getClass();
        return PlayMode.Lookup.fromId(styleId) == PlayMode.LATENT;
    }
    // ─────────────────────────────────────────────────────────────────────────
    // Nested types
    // ─────────────────────────────────────────────────────────────────────────

    public interface LyricAdjustListener {
        /**
         * The fragment calls this through refreshListener after it writes a setting itself, as
         * when it resets the alignment value.
         */
        void onRefresh();

        void onToggleMode(boolean useSecondMode);

        void onReset();

        void onApply();

        void onDismissRequest();
    }
}
