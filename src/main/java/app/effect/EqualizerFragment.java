/*
 * Builds and keeps in sync a sound-effect settings screen whose controls read and write the shared
 * NativeSoundEngine singleton. onLazyCreate initialises the engine, adds two fixed cards and a row
 * of five mode chips, then calls buildPage and refreshState. buildPage replaces the content area
 * with the cards for the chip at selectedPage. refreshState pushes current engine and settings
 * values back into every tracked view. The tracked views live in holder lists and nullable view
 * fields that builders fill, refreshState walks and onDestroyView empties, so refreshState must
 * run after the views it should update have been registered.
 */
package app.effect;

import app.adapter.ColorSettingSupplier;
import app.adapter.EngineSetter;
import app.adapter.EngineSetterB;
import app.adapter.EngineSupplier;
import app.adapter.EngineSupplierB;
import app.playback.PlayerOptions;
import app.player.AppEntryPoint;
import app.player.PlayerControllerImpl;
import app.settings.AppSettings;
import top.wangchenyan.common.ui.fragment.BaseFragment;
import top.wangchenyan.common.CommonApp;
import app.ui.LazyViewBinding;
import ui.binding.SettingsRowBinding;
import ui.binding.SettingsSectionHeaderBinding;
import ui.binding.SoundEffectBinding;
import ui.binding.WallpaperSliderBinding;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;

import me.brinobex.music.service.effect.NativeSoundEngine;
import me.brinobex.music.widget.GlassCardLayout;

public final class EqualizerFragment extends BaseFragment {

    /**
     * Position in this list is matched against NativeSoundEngine.effectMode when engine chips are
     * styled, so entry 1 is the mode in which the sliders stop driving the DSP.
     */
    public static final List<String> engineNames = CollectionsKt.listOf("自研引擎", "animemusic 官方");

    /**
     * Five tab labels, one per page that buildPage knows; a chip's position here becomes the index
     * passed to its click listener.
     */
    public static final List<String> modeNames = CollectionsKt.listOf("均衡", "变速", "混响", "空间", "高级");

    /**
     * Indexed by selectedPage in buildPage: first is the page header, second the small grey line
     * under it, so it needs one entry per tab.
     */
    public static final List<Pair<String, String>> presetDescriptions = CollectionsKt.listOf(
            new Pair<>("均衡器", "十段独立增益，上下 ±12dB"),
            new Pair<>("变速变调", "勾音调补偿，变速就不变调"),
            new Pair<>("混响", "选空间 → 调干湿 → 定尾音"),
            new Pair<>("空间音效", "戴耳机，让声音绕着头转"),
            new Pair<>("高级音效", "超重低音 · 激励 · 抖晃 · 限幅"));

    /**
     * The view fields below are set by the card builders and are null whenever no such view
     * exists, so refreshState checks each one before use.
     */
    public SettingsRowBinding enabledRow;
    public TextView descriptionView;
    public SettingsRowBinding equalizerRow;
    public TextView presetNameView;
    public HorizontalScrollView tabScroll;
    public LinearLayout contentLayout;
    public CheckBox spatialToggle;
    /**
     * Page currently shown, 0 to 4; starts at 0, so the first page is built by default.
     */
    public int selectedPage;

    /**
     * Inflated on first getValue with the fragment's own layout inflater, so the root view exists
     * only once getBinding is first called.
     */
    public final LazyViewBinding<SoundEffectBinding> bindingLazy;
    /**
     * Sliders, switch rows and checkboxes belong to the current page and are cleared by buildPage;
     * presets, mode chips and engine chips belong to the fixed part of the screen and are cleared
     * only in onDestroyView.
     */
    public final ArrayList<SliderHolder> sliderHolders = new ArrayList<>();
    public final ArrayList<PresetHolder> presetHolders = new ArrayList<>();
    public final ArrayList<SwitchHolder> switchRows = new ArrayList<>();
    public final ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    public final ArrayList<TextView> chipViews = new ArrayList<>();
    public final ArrayList<TextView> engineChips = new ArrayList<>();

    public EqualizerFragment() {
        final class InflaterProvider extends Lambda<Object> implements Function0<Object> {
            InflaterProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LayoutInflater inflater = EqualizerFragment.this.getLayoutInflater();
                return inflater;
            }
        }
        // The provider runs only at inflation time, when the fragment can already supply an
        // inflater.
        bindingLazy = new LazyViewBinding<>(Reflection.getOrCreateKotlinClass(SoundEffectBinding.class),
                new InflaterProvider());
    }

    /**
     * Adds a slider row. Bit 0x20 of {@code flags} adds a divider before the row, 0x40 ties the slider
     * to the self-developed engine being active, 0x80 drops the formatter and 0x100 drops the reset button.
     */
    public static void addSlider(EqualizerFragment fragment, LinearLayout layout, String title, int minValue,
            int maxValue, String unit, Function1 formatter, Function0 onReset, Function0 valueSource,
            Function1 onChange, int flags) {
        // Example: flags 0x60 gives a divider and a row that is greyed out unless the
        // self-developed engine is on, keeping formatter and reset button.
        boolean withDivider = (flags & 0x20) != 0;
        boolean linked = (flags & 0x40) != 0;
        Function1 formatterOrNull = (flags & 0x80) != 0 ? null : formatter;
        Function0 resetOrNull = (flags & 0x100) != 0 ? null : onReset;
        // addDivider itself skips the line when the layout is still empty, so a first row never
        // gets one even with the bit set.
        if (withDivider) {
            fragment.addDivider(layout);
        }
        WallpaperSliderBinding binding = WallpaperSliderBinding.inflate(fragment.getLayoutInflater(), layout, false);
        SeekBar seekBar = binding.slider;
        TextView label = binding.label;
        View root = binding.rootView;
        // Without a divider the row is laid out flush with the card edges and gets 4dp of top
        // padding instead.
        if (!withDivider) {
            ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) root.getLayoutParams();
            params.setMarginStart(0);
            params.setMarginEnd(0);
            root.setPadding(0, fragment.dp(4f), 0, 0);
        }
        label.setText(title);
        // The bar works from zero, so the value range is shifted by minValue; for 2..60 the bar
        // max is 58 and value 2 sits at progress 0.
        seekBar.setMax(maxValue - minValue);
        // The holder keeps the range, unit, formatter and value source that refreshState later
        // uses to redraw this row.
        SliderHolder holder = new SliderHolder(binding, minValue, maxValue, unit, formatterOrNull, valueSource, linked);
        if (resetOrNull != null) {
            TextView resetView = new TextView(fragment.requireContext());
            resetView.setText("重置");
            resetView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            resetView.setTextColor(fragment.colorOf(me.brinobex.music.R.color.glass_text_secondary));
            resetView.setGravity(Gravity.CENTER);
            resetView.setBackgroundResource(me.brinobex.music.R.drawable.bg_discover_chip);
            resetView.setPadding(fragment.dp(9f), fragment.dp(3f), fragment.dp(9f), fragment.dp(3f));
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMarginEnd(fragment.dp(10f));
            resetView.setLayoutParams(params);
            // Clicking runs the reset callback; the row's number is redrawn only when refreshState
            // runs next.
            resetView.setOnClickListener(new ClickDelegate(resetOrNull));
            ViewParent parent = label.getParent();
            // The reset button sits right after the slider title
            ((ViewGroup) parent).addView(resetView, 1);
            holder.resetView = resetView;
        }
        // The listener is handed the callback, minValue, the holder and the fragment, so it can
        // work with the raw bar position.
        seekBar.setOnSeekBarChangeListener(new SliderChangeListener(onChange, minValue, holder, fragment));
        layout.addView(root);
        // Registering here is what lets refreshState enable, grey out and resync this slider.
        fragment.sliderHolders.add(holder);
    }

    /**
     * Resets the player's playback parameters to PlayerOptions.defaults only when
     * AppEntryPoint.player is set; any Throwable from the lookup or call is swallowed, so callers
     * never see an error from it.
     */
    public static void unbindEngine() {
        if (AppEntryPoint.player != null) {
            try {
                var controller = (PlayerControllerImpl) AppEntryPoint.getPlayerController(CommonApp.getApp());
                controller.getPlayer().setPlaybackParameters(PlayerOptions.defaults());
            } catch (Throwable th) {
            }
        }
    }

    public final SoundEffectBinding getBinding() {
        return (SoundEffectBinding) bindingLazy.getValue();
    }

    @Override
    public final View getRootView() {
        // The first call here triggers inflation through bindingLazy.
        LinearLayout root = getBinding().root;
        return root;
    }

    @Override
    public final void onLazyCreate() {
        super.onLazyCreate();
        // The engine is initialised before any card is built, since builders and refreshState read
        // its state.
        NativeSoundEngine.INSTANCE.initialize();

        ViewGroup sectionParent = getBinding().content;
        SettingsSectionHeaderBinding binding = SettingsSectionHeaderBinding.inflate(getLayoutInflater(), sectionParent, false);
        binding.title.setText("音效");
        sectionParent.addView(binding.rootView);

        // Order of addView calls decides screen order: header, first card, second header, second
        // card, tab chips, then the page container.
        addCard(getBinding().content, new EffectSectionBuilder(0, this));

        ViewGroup sectionParent2 = getBinding().content;
        SettingsSectionHeaderBinding binding2 = SettingsSectionHeaderBinding.inflate(getLayoutInflater(), sectionParent2, false);
        binding2.title.setText("官方音效");
        sectionParent2.addView(binding2.rootView);

        addCard(getBinding().content, new BandPanelBuilder2(this));

        LinearLayout chipRow = new LinearLayout(requireContext());
        // 0 is horizontal; each chip gets weight 1 with zero width, so the five chips share the
        // row equally.
        chipRow.setOrientation(0);

        int i = 0;
        for (String modeName : modeNames) {
            TextView chip = new TextView(requireContext());
            chip.setText(modeName);

            chip.setGravity(Gravity.CENTER);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            chip.setTextColor(colorOf(me.brinobex.music.R.color.common_text_h1_color));
            chip.setBackgroundResource(me.brinobex.music.R.drawable.bg_discover_chip);
            chip.setPadding(dp(14f), dp(7f), dp(14f), dp(7f));
            ViewGroup.MarginLayoutParams chipLp = new LinearLayout.LayoutParams(0, -2, 1f);
            // Only chips after the first get a 4dp start gap, so the row starts flush.
            chipLp.setMarginStart(i == 0 ? 0 : dp(4f));
            chip.setLayoutParams(chipLp);

            chip.setOnClickListener(new TabClickListener(i, this));
            chipRow.addView(chip);

            chipViews.add(chip);
            i++;
        }

        // The tag lets code elsewhere find this row by its tag.
        chipRow.setTag("scroll_to_tab");
        ViewGroup chipParent = getBinding().content;
        LinearLayout.LayoutParams chipRowLp = new LinearLayout.LayoutParams(-1, -2);
        chipRowLp.topMargin = dp(4f);
        chipParent.addView(chipRow, chipRowLp);

        LinearLayout contentContainer = new LinearLayout(requireContext());
        contentContainer.setOrientation(1);
        contentContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        getBinding().content.addView(contentContainer);
        // Must be stored before buildPage, which does nothing while contentLayout is null.
        contentLayout = contentContainer;

        buildPage();
        // refreshState runs after buildPage so the new page's holders are already registered when
        // values are pushed.
        refreshState();
    }

    /**
     * Rebuilds the page area for selectedPage; call refreshState afterwards, since the new
     * controls are created without current values.
     */
    public final void buildPage() {
        LinearLayout container = contentLayout;
        if (container != null) {
            // The old page's views are about to be removed, so their holders are dropped too;
            // otherwise refreshState would keep updating detached views.
            sliderHolders.clear();
            switchRows.clear();
            checkBoxes.clear();
            container.removeAllViews();
            {
                // selectedPage must be 0 to 4 here, as get throws for any other index of this
                // five-entry list.
                String title = presetDescriptions.get(selectedPage).getFirst();

                SettingsSectionHeaderBinding binding = SettingsSectionHeaderBinding.inflate(getLayoutInflater(), container, false);
                binding.title.setText(title);
                container.addView(binding.rootView);
            }
            {
                TextView desc = new TextView(requireContext());
                desc.setText(presetDescriptions.get(selectedPage).getSecond());
                desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
                desc.setTextColor(colorOf(me.brinobex.music.R.color.glass_text_secondary));
                ViewGroup.MarginLayoutParams descLp = new LinearLayout.LayoutParams(-1, -2);
                descLp.setMargins(dp(16f), 0, dp(16f), dp(10f));
                desc.setLayoutParams(descLp);

                container.addView(desc);
            }
            // Each page is one or two cards from its builder; an index outside 0 to 4 would leave
            // only the header and description.
            if (selectedPage == 0) {
                addCard(container, new BandPanelBuilder(this));
                return;
            }
            if (selectedPage == 1) {
                addCard(container, new PitchSectionBuilder(0, this));
                return;
            }
            if (selectedPage == 2) {
               addCard(container, new ChannelCheckboxBuilder(this));
               addCard(container, new ReverbSection(this));
               return;
            }
            if (selectedPage == 3) {
               addCard(container, new SpatialEffectListBuilder(this));
               addCard(container, new StereoWidthSectionBuilder(this, 0));
                return;
            }
            if (selectedPage == 4) {
                addCard(container, new EqualizerSectionBuilder(this));
            }
        }
    }

    /**
     * Safe to call any number of times: it only reads engine and settings state and writes view
     * state, skipping views that are not present.
     */
    public final void refreshState() {
        SettingsRowBinding enabledRow = this.enabledRow;
        if (enabledRow != null) {
            enabledRow.rowSwitch.setChecked(NativeSoundEngine.isEnabled());
        }
        int engineMode = NativeSoundEngine.effectMode;
        int engineIndex = 0;
        for (TextView chip : engineChips) {
            // Engine chip i is highlighted when i equals effectMode; with effectMode 1 only the
            // second chip is selected.
            styleChip(chip, engineIndex == engineMode);
            engineIndex++;
        }
        TextView descriptionView = this.descriptionView;
        if (descriptionView != null) {
            descriptionView.setText(engineMode == 1
                    ? "官方调音参数决定音色，下面各屏的滑杆不参与；表里没有的预设只有均衡器生效。变速变调照常可用。"
                    : "自研引擎，下面各屏的滑杆实时改 DSP 参数。");
        }
        // Sliders only drive the DSP while the self-developed engine is on
        boolean customEnabled = NativeSoundEngine.isEnabled() && NativeSoundEngine.effectMode == 0;
        SettingsRowBinding equalizerRow = this.equalizerRow;
        if (equalizerRow != null) {
            View rowView = equalizerRow.rootView;
            if (rowView != null) {
                rowView.setEnabled(customEnabled);
            }
        }
        SettingsRowBinding equalizerRow2 = this.equalizerRow;
        if (equalizerRow2 != null) {
            View rowView = equalizerRow2.rootView;
            if (rowView != null) {
                rowView.setAlpha(customEnabled ? 1f : 0.4f);
            }
        }
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setEnabled(customEnabled);
        }
        for (SwitchHolder holder : switchRows) {
            View toggle = holder.toggle;
            toggle.setEnabled(customEnabled);
            toggle.setAlpha(customEnabled ? 1f : 0.4f);
            holder.container.setClickable(customEnabled);
        }
        for (SliderHolder holder : sliderHolders) {
            WallpaperSliderBinding binding = holder.binding;
            // Unlinked sliders stay enabled whatever the engine state.
            boolean sliderEnabled = !holder.linked || customEnabled;
            binding.slider.setEnabled(sliderEnabled);
            View resetView = holder.resetView;
            if (resetView != null) {
                resetView.setEnabled(sliderEnabled);
            }
            binding.rootView.setAlpha(sliderEnabled ? 1f : 0.4f);
        }
        // The preset whose index equals currentPreset turns red with a fully opaque indicator; the
        // others use the normal colour at 70%.
        int presetIndex = NativeSoundEngine.currentPreset;
        for (PresetHolder holder : presetHolders) {
            boolean selected = holder.index == presetIndex;
            TextView label = holder.label;
            label.setTextColor(label.getContext()
                    .getColor(selected ? me.brinobex.music.R.color.red_500 : me.brinobex.music.R.color.common_text_h1_color));
            holder.indicator.setAlpha(selected ? 1f : 0.7f);
        }
        List<String> presetNames = NativeSoundEngine.INSTANCE.getPresetNames();
        TextView presetNameView = this.presetNameView;
        if (presetNameView != null) {
            // Engine off shows nothing; an index inside the name list shows that name; any other
            // index, such as -1, shows the custom-settings hint.
            presetNameView.setText(!NativeSoundEngine.isEnabled() ? ""
                    : presetIndex >= 0 && presetIndex < presetNames.size() ? presetNames.get(presetIndex)
                    : "自定义 · 在下方各 Tab 里调，点上面任意预设即可还原");
        }
        int tabIndex = 0;
        for (TextView chip : chipViews) {
            styleChip(chip, tabIndex == selectedPage);
            tabIndex++;
        }
        NativeSoundEngine engine = NativeSoundEngine.INSTANCE;
        // Switch rows and checkboxes are synced only while the engine is on; when it is off they
        // keep whatever state they had.
        if (NativeSoundEngine.isEnabled()) {
            // The value read here is compared with each holder's index, so at most one switch row
            // is shown checked.
            int spatialMode = engine.getParam(6, 0, 5);
            for (SwitchHolder holder : switchRows) {
                SwitchCompat toggle = holder.toggle;
                boolean checked = spatialMode == holder.index;
                // The switch is touched only when its state differs, so an unchanged row is not
                // set again.
                if (toggle.isChecked() != checked) {
                    toggle.setChecked(checked);
                }
                holder.badge.setVisibility(checked ? 0 : 8);
                View container = holder.container;
                EqualizerFragment fragment = EqualizerFragment.this;
                // A fresh rounded background is built on each pass; only the checked row gets the
                // blue stroke.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(0);
                drawable.setCornerRadius(fragment.dp(10f));
                drawable.setColor(fragment.colorOf(checked ? me.brinobex.music.R.color.quick_tile_blue_bg
                        : me.brinobex.music.R.color.glass_divider));
                if (checked) {
                    drawable.setStroke(fragment.dp(1.5f), fragment.colorOf(me.brinobex.music.R.color.blue));
                }
                container.setBackground(drawable);
            }
            // Checkbox numbers start at 1: a value of 3 checks the third box, and 0 checks none.
            int checkedBox = NativeSoundEngine.INSTANCE.getParam(10, 0, 13);
            int boxIndex = 0;
            for (CheckBox checkBox : checkBoxes) {
                int boxNumber = boxIndex + 1;
                checkBox.setChecked(boxNumber == checkedBox);
                boxIndex = boxNumber;
            }
        }
        CompoundButton spatialToggle = this.spatialToggle;
        if (spatialToggle != null) {
            AppSettings settings = AppSettings.INSTANCE;
            // The toggle mirrors the stored pitch-compensation setting, read through its property
            // descriptor.
            spatialToggle.setChecked(AppSettings.playbackPitchCompensation.read(settings, AppSettings.PROPERTIES[16]));
        }
        for (SliderHolder holder : sliderHolders) {
            ProgressBar seekBar = holder.binding.slider;
            int value = ((Number) holder.valueSource.invoke()).intValue();
            int minValue = holder.minValue;
            // Out-of-range engine values are clamped before the shift; for 2..60 a value of 70
            // becomes 60 and progress 58.
            seekBar.setProgress(RangesKt.coerceIn(value, minValue, holder.maxValue) - minValue);
            // The bar moves first, then the number beside it is redrawn from the same value
            // source.
            holder.refreshValue();
        }
    }

    /**
     * Full-width, wrap-height params with 16dp side margins; top and bottom are taken as pixels,
     * not dp.
     */
    public final LinearLayout.LayoutParams marginParams(int top, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(dp(16f), top, dp(16f), bottom);
        return params;
    }

    @Override
    public final void onDestroyView() {
        // Emptying the lists and nulling the view fields means a later refreshState touches none
        // of the destroyed views; onLazyCreate and the builders fill them again.
        sliderHolders.clear();
        presetHolders.clear();
        switchRows.clear();
        checkBoxes.clear();
        chipViews.clear();
        engineChips.clear();
        enabledRow = null;
        descriptionView = null;
        equalizerRow = null;
        presetNameView = null;
        tabScroll = null;
        contentLayout = null;
        spatialToggle = null;
        super.onDestroyView();
    }

    public final void addDivider(final LinearLayout linearLayout) {
        // Only adds a line when the layout already has children, so dividers fall between rows and
        // never above the first.
        if (linearLayout.getChildCount() > 0) {
            View view = new View(requireContext());
            LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams
                    (-1, Math.max(1, (int) (view.getResources().getDisplayMetrics().density * 0.5f)));
            layoutParams.setMarginStart(dp(52f));
            layoutParams.setMarginEnd(dp(16f));
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(colorOf(me.brinobex.music.R.color.glass_divider));
            linearLayout.addView(view);
        }
    }

    /**
     * The builder fills the card before it is attached, then the card is appended to the end of
     * viewGroup.
     */
    public final void addCard(final ViewGroup viewGroup, final Function1<? super LinearLayout, Unit> fn) {
        GlassCardLayout glassCardLayout = new GlassCardLayout(requireContext(), null, 6);
        glassCardLayout.setOrientation(LinearLayout.VERTICAL);
        glassCardLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        fn.invoke(glassCardLayout);
        viewGroup.addView(glassCardLayout);
    }

    /**
     * A null flag hides the switch and shows the chevron; a non-null flag shows the switch,
     * checked only for TRUE, and hides the chevron. The whole row runs the callback when tapped,
     * and the binding is returned so the caller can keep it.
     */
    public final SettingsRowBinding addSwitchRow(final LinearLayout linearLayout, final int n, final String s, final String s2, final Boolean b, final Function0<Unit> fn) {
        addDivider(linearLayout);
        SettingsRowBinding switchRowBinding = SettingsRowBinding.inflate(getLayoutInflater(), linearLayout, false);
        View view = switchRowBinding.rootView;
        SwitchCompat switchCompat = switchRowBinding.rowSwitch;
        switchRowBinding.rowIcon.setImageResource(n);

        switchRowBinding.rowTitle.setText(s);
        TextView textView = switchRowBinding.rowSubtitle;
        textView.setText(s2);
        textView.setVisibility(0);

        switchCompat.setVisibility((b == null) ? 8 : 0);

        switchCompat.setChecked(Intrinsics.areEqual(b, Boolean.TRUE));
        switchRowBinding.rowChevron.setVisibility((b != null) ? 8 : 0);
        view.setOnClickListener(new PlainClickDelegate(fn));
        linearLayout.addView(view);
        return switchRowBinding;
    }

    /**
     * Selected chips get the selected background, white bold text; others get the plain background
     * and normal text.
     */
    public final void styleChip(final TextView textView, final boolean b) {
        textView.setBackgroundResource(b ? me.brinobex.music.R.drawable.bg_discover_chip_selected : me.brinobex.music.R.drawable.bg_discover_chip);
        textView.setTextColor(colorOf(b ? me.brinobex.music.R.color.white : me.brinobex.music.R.color.common_text_h1_color));
        textView.setTypeface(b ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public final int colorOf(final int n) {
        return requireContext().getColor(n);
    }

    /**
     * Truncates toward zero: 4dp at density 2.75 is 11px, and 1.5dp at 2.75 is 4px.
     */
    public final int dp(final float n) {
        return (int) (n * getResources().getDisplayMetrics().density);
    }

    /**
     * Adds an empty full-width horizontal row with a 2dp top gap and returns it for the caller to
     * fill.
     */
    public final LinearLayout addHorizontalRow(LinearLayout layout) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(2f);
        row.setLayoutParams(params);
        layout.addView(row);
        return row;
    }

    /**
     * Factories for fixed slider descriptions, each with its range, unit, reader and writer.
     */
    public static final class SliderSpecs {

        public static SliderSpec createLabeledSlider(String title) {
            // Range 1 to 20 with no unit, so values display as bare numbers.
            return new SliderSpec(title, 1, 20, "", new ColorSettingSupplier(1),
                    new EffectLevelSetter());
        }

        public static SliderSpec createSurroundSlider() {
            return new SliderSpec("环绕强度", 0, 20, "", new EngineSupplier(1), new EngineSetter(1));
        }

        public static SliderSpec createRotationSlider() {
            // Range 2 to 60 shown with an "s" suffix, so a value of 15 displays as 15s.
            return new SliderSpec("旋转速度", 2, 60, "s", new EngineSupplierB(1), new EngineSetterB(1));
        }
    }

    /**
     * Links a preset row to its index so refreshState can highlight the one equal to
     * currentPreset.
     */
    public static final class PresetHolder {

        public final int index;
        public final TextView label;
        public final TextView indicator;

        public PresetHolder(int index, TextView label, TextView indicator, LinearLayout container) {
            this.index = index;
            this.label = label;
            this.indicator = indicator;
        }
    }

    /**
     * Describes one slider's title, value range, unit, and the functions that read and write its
     * value.
     */
    public static final class SliderSpec {

        public final String title;
        public final int minValue;
        public final int maxValue;
        public final String unit;
        public final Function0<Integer> reader;
        public final Function1<Integer, Unit> writer;

        public SliderSpec(String title, int minValue, int maxValue, String unit, Function0<Integer> reader, Function1<? super Integer, Unit> writer) {
            this.title = title;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.unit = unit;
            this.reader = reader;
            this.writer = (Function1<Integer, Unit>) writer;
        }
    }

    /**
     * Keeps what refreshState needs to resync one slider row; resetView stays null when the row
     * has no reset button.
     */
    public static final class SliderHolder {

        public TextView resetView;
        public final WallpaperSliderBinding binding;
        public final int minValue;
        public final int maxValue;
        public final String unit;
        public final Function1<Integer, String> formatter;
        public final Function0<Integer> valueSource;
        /**
         * True when the slider only works while the engine is enabled in effectMode 0.
         */
        public final boolean linked;

        public SliderHolder(WallpaperSliderBinding binding, int minValue, int maxValue,
                            String unit, Function1<? super Integer, String> formatter, Function0<Integer> valueSource,
                            boolean linked) {
            this.binding = binding;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.unit = unit;
            this.formatter = (Function1<Integer, String>) formatter;
            this.valueSource = valueSource;
            this.linked = linked;
        }

        /**
         * Reads the current value from valueSource each time rather than from the bar position.
         */
        public final void refreshValue() {
            int intValue = ((Number) this.valueSource.invoke()).intValue();
            TextView tvValue = this.binding.value;
            Function1<Integer, String> format = this.formatter;
            String text;
            // Falls back to the number plus unit when there is no formatter or it returns null; 12
            // with unit "dB" shows as 12dB.
            if (format == null || (text = format.invoke(intValue)) == null) {
                text = intValue + this.unit;
            }
            tvValue.setText(text);
        }
    }

    /**
     * One selectable switch row: refreshState checks it when index matches the engine value and
     * then shows the badge and blue-outlined background.
     */
    public final class SwitchHolder {
        public final int index;
        public final SwitchCompat toggle;
        public final LinearLayout badge;
        public final LinearLayout container;

        public SwitchHolder(int index, SwitchCompat toggle, LinearLayout badge, LinearLayout container) {
            this.index = index;
            this.toggle = toggle;
            this.badge = badge;
            this.container = container;
        }
    }

    /**
     * Named, numbered group of slider descriptions.
     */
    public static final class SliderGroup {
        public final String title;
        public final int id;

        public final List<SliderSpec> items;

        public SliderGroup(String title, int id, List<SliderSpec> items) {
            this.title = title;
            this.id = id;
            this.items = items;
        }
    }
}
