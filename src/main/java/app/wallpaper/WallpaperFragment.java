/*
 * Builds the wallpaper settings page from six titled glass cards, each filled by the builder
 * passed to addSection, using addSettingRow, addSlider, addGroup and addCell. Edits go to the
 * settings field, which starts from ThemeStore.getSettings() and is replaced by each edit shown
 * here; ThemeStore is written only by saveSettings. refreshLabels pushes settings back into the
 * rows, the cell rings and the sliders, and refreshPreview draws them on the WallpaperLayer in the
 * preview frame. Slider drags delay the preview through handler, while a picked file is applied,
 * saved and previewed at once.
 */
package app.wallpaper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.adapter.FoliaPlayingCallback;
import app.adapter.PlayingSettingsAction;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import me.brinobex.music.theme.ThemeStore;
import me.brinobex.music.theme.WallpaperLayer;
import me.brinobex.music.widget.GlassCardLayout;

import top.wangchenyan.common.ui.fragment.BaseFragment;

import ui.binding.FragmentWallpaperBinding;
import ui.binding.SettingsRowBinding;
import ui.binding.WallpaperCellBinding;
import ui.binding.WallpaperSliderBinding;

/**
 * Wallpaper and theme page (route app://music/wallpaper): picks the wallpaper source (built-in,
 * local, online, album), tunes crop, appearance and motion, and previews the edit before it is
 * saved to ThemeStore.
 */
public final class WallpaperFragment extends BaseFragment {

    /** Built-in and local wallpapers are laid out this many to a row. */
    public static final int CELLS_PER_ROW = 3;

    /** Slider edits refresh the preview after this quiet time. */
    public static final long PREVIEW_DELAY_MS = 120L;

    /**
     * Created lazily by getRootView and cleared in onDestroyView, so it is null whenever the view
     * is gone.
     */
    public FragmentWallpaperBinding binding;

    /** The settings being edited; saved to ThemeStore by saveSettings. */
    public WallpaperSettings settings = ThemeStore.getSettings();

    /** Whether crop sliders edit the landscape fields. */
    public boolean horizontal;

    /**
     * pendingPreview is one fixed Runnable, so removeCallbacks can drop a queued preview before
     * the next one is posted.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable pendingPreview = this::refreshPreview;

    /**
     * Built in onViewCreated and nulled in onDestroyView; refreshPreview checks it for null.
     */
    public WallpaperLayer themeView;

    /**
     * Rows that refreshLabels updates; it skips any that are still null.
     */
    public SettingsRowBinding enableRow;
    public SettingsRowBinding toggleRow;
    public SettingsRowBinding sourceRow;
    public SettingsRowBinding onlineRow;
    public SettingsRowBinding modeRow;
    public SettingsRowBinding orientationRow;

    /** The group holding built-in and local cells. */
    public LinearLayout contentLayout;
    /**
     * OnlineListJob empties and refills this container, and does nothing while it is null.
     */
    public LinearLayout onlineContainer;

    /**
     * Every cell and slider added through addCell and addSlider, so refreshLabels can update them
     * all; both lists are cleared with the view.
     */
    public final ArrayList<ThemeCell> cells = new ArrayList<>();
    public final ArrayList<Slider> sliders = new ArrayList<>();

    /**
     * Both pickers hand the chosen Uri to ImportMediaJob, and a cancelled pick yields null and is
     * ignored; they are registered as field initializers because the Activity Result API needs
     * registration before the fragment is started.
     */
    public final ActivityResultLauncher<String> imagePicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) {
                    new ImportMediaJob(this, uri).start();
                }
            });

    public final ActivityResultLauncher<String> videoPicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) {
                    new ImportMediaJob(this, uri).start();
                }
            });

    /**
     * Inflates only when binding is null, so repeated calls return the same root until
     * onDestroyView clears it.
     */
    @Override
    protected View getRootView() {
        if (binding == null) {
            binding = FragmentWallpaperBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected boolean shouldShowTitle() {
        return false;
    }

    /**
     * The sections must be built before refreshLabels and refreshPreview, which read the rows,
     * cells and sliders those builders add.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themeView = new WallpaperLayer(requireContext());
        // -1 is MATCH_PARENT on both axes; index 0 puts the layer behind any child the frame
        // already holds.
        binding.flWallpaperPreview.addView(themeView, 0, new FrameLayout.LayoutParams(-1, -1));
        binding.btnSaveWallpaper.setOnClickListener(new SaveClickListener(this));
        binding.btnRestore.setOnClickListener(new WallpaperClickListener(this, 0));
        LinearLayout content = binding.llContent;
        addSection(content, "壁纸", new WallpaperRowsBuilder(this));
        addSection(content, "在线壁纸", new WallpaperListAction(this, 0));
        addSection(content, "画面", new PlayingSettingsAction(1, this));
        addSection(content, "裁切", new FoliaPlayingCallback(1, this));
        addSection(content, "动效", new EffectsLayoutBuilder(this));
        addSection(content, "桌面", new WallpaperLayoutBuilder(this));
        refreshLabels();
        refreshPreview();
    }

    @Override
    public void onDestroyView() {
        // Drops a queued preview refresh; themeView is nulled too, which refreshPreview also
        // checks.
        handler.removeCallbacks(pendingPreview);
        themeView = null;
        cells.clear();
        sliders.clear();
        binding = null;
        super.onDestroyView();
    }

    /**
     * Adds a header padded 20 dp at the sides, 16 above and 6 below, then a full-width vertical
     * glass card that builder fills.
     */
    private void addSection(LinearLayout content, String title, Function1 builder) {
        TextView header = new TextView(requireContext());
        header.setText(title);
        header.setPadding(dp(20f), dp(16f), dp(20f), dp(6f));
        content.addView(header);
        LinearLayout card = new GlassCardLayout(requireContext());
        card.setOrientation(LinearLayout.VERTICAL);
        content.addView(card, new LinearLayout.LayoutParams(-1, -2));
        builder.invoke(card);
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 150 dp gives 412.5 + 0.5 = 413.0, truncated to
     * 413 px.
     */
    public int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A vertical group inside layout, for rows of cells. */
    public LinearLayout addGroup(LinearLayout layout) {
        LinearLayout group = new LinearLayout(requireContext());
        group.setOrientation(LinearLayout.VERTICAL);
        group.setPadding(dp(12f), dp(4f), dp(12f), dp(4f));
        layout.addView(group, new LinearLayout.LayoutParams(-1, -2));
        return group;
    }

    /**
     * Adds a settings row; toggle null makes a navigation row with a chevron. mask bit 3 drops the
     * subtitle and bit 5 the toggle, as their defaults.
     */
    public static SettingsRowBinding addSettingRow(WallpaperFragment fragment, LinearLayout layout, int iconRes, String title, String subtitle, Boolean toggle, Function0 action, int mask) {
        // Mask bits replace the passed subtitle (8) and toggle (32) with null; mask 40 sets both
        // bits and gives a navigation row with no subtitle.
        if ((mask & 8) != 0) {
            subtitle = null;
        }
        if ((mask & 32) != 0) {
            toggle = null;
        }
        SettingsRowBinding row = SettingsRowBinding.inflate(fragment.getLayoutInflater(), layout, false);
        row.rowIcon.setImageResource(iconRes);
        row.rowTitle.setText(title);
        row.rowSubtitle.setText(subtitle);
        // A null subtitle hides its view with GONE, so it takes no space.
        row.rowSubtitle.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
        row.rowValue.setVisibility(View.GONE);
        row.rowSwitch.setVisibility(toggle != null ? View.VISIBLE : View.GONE);
        row.rowSwitch.setChecked(Boolean.TRUE.equals(toggle));
        // The switch takes no clicks of its own, so a tap anywhere on the row, the switch
        // included, runs action.
        row.rowSwitch.setClickable(false);
        // A row shows either the switch or the chevron, never both.
        row.rowChevron.setVisibility(toggle != null ? View.GONE : View.VISIBLE);
        row.getRoot().setOnClickListener(v -> action.invoke());
        layout.addView(row.getRoot());
        return row;
    }

    /**
     * Adds a slider over min..max; getter reads the value from settings, copier writes it back and
     * visible decides from settings whether the slider shows.
     */
    public void addSlider(LinearLayout layout, String label, int min, int max, String unit, Function1 getter, Function2 copier, Function1 visible) {
        // The SeekBar runs from 0 to max - min and is shifted by min: with min -50 and max 50,
        // progress 0 reads -50 and progress 100 reads 50.
        WallpaperSliderBinding b = WallpaperSliderBinding.inflate(getLayoutInflater(), layout, false);
        Slider slider = new Slider(b, min, max, unit, getter, copier, visible);
        b.label.setText(label);
        b.slider.setMax(max - min);
        b.slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = progress + slider.min;
                slider.showValue(value);
                // setProgress from update also lands here with fromUser false and only redraws the
                // number; a drag step replaces settings through copier and restarts the 120 ms
                // wait, so the preview redraws once the slider rests.
                if (fromUser) {
                    settings = (WallpaperSettings) slider.copier.invoke(settings, value);
                    handler.removeCallbacks(pendingPreview);
                    handler.postDelayed(pendingPreview, PREVIEW_DELAY_MS);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Rows and all sliders refresh only when the drag ends; each slider's visibility
                // is read from the new settings then.
                refreshLabels();
            }
        });
        sliders.add(slider);
        // Sets the slider's position, number and visibility from the current settings before the
        // row is shown.
        slider.update(settings);
        layout.addView(b.getRoot());
    }

    /** Adds a wallpaper cell to the last row of group, starting a new row when it is full. */
    public ThemeCell addCell(LinearLayout group, String title, List<String> paths, boolean selected) {
        // Reuses the group's last child when it is a row with room, else starts a new horizontal
        // row: with three per row, the fourth cell opens a second row.
        LinearLayout row = null;
        if (group.getChildCount() > 0 && group.getChildAt(group.getChildCount() - 1) instanceof LinearLayout) {
            row = (LinearLayout) group.getChildAt(group.getChildCount() - 1);
            if (row.getChildCount() >= CELLS_PER_ROW) {
                row = null;
            }
        }
        if (row == null) {
            row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            group.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        WallpaperCellBinding b = WallpaperCellBinding.inflate(getLayoutInflater(), row, false);
        ThemeCell cell = new ThemeCell(b, paths);
        b.cellTitle.setText(title);
        b.cellBadge.setVisibility(View.GONE);
        b.cellRing.setVisibility(selected ? View.VISIBLE : View.GONE);
        // onClick is read at tap time, so callers may set it after addCell returns.
        b.getRoot().setOnClickListener(v -> {
            if (cell.onClick != null) {
                cell.onClick.onClick(v);
            }
        });
        // Width 0 with weight 1 shares the row equally, so each cell gets a third of it.
        row.addView(b.getRoot(), new LinearLayout.LayoutParams(0, -2, 1f));
        // Kept in cells so refreshLabels keeps its ring in step with settings.path.
        cells.add(cell);
        return cell;
    }

    /** Fills the last row with empty space so its cells keep the width of a full row. */
    public void padLastRow(LinearLayout group) {
        if (group.getChildCount() == 0 || !(group.getChildAt(group.getChildCount() - 1) instanceof LinearLayout)) {
            return;
        }
        LinearLayout row = (LinearLayout) group.getChildAt(group.getChildCount() - 1);
        // Weighted empty views fill the row: a last row with one cell gets two spacers, so that
        // cell stays a third wide rather than spanning the row.
        while (row.getChildCount() < CELLS_PER_ROW) {
            row.addView(new View(requireContext()), new LinearLayout.LayoutParams(0, 0, 1f));
        }
    }

    /** One cell per built-in wallpaper, its thumbnail drawn at cell size. */
    public void addBuiltinSections(LinearLayout group) {
        for (BuiltinWallpapers.WallpaperSpec spec : BuiltinWallpapers.builtins) {
            // The same "builtin:" plus key string is stored as the cell's path and compared with
            // settings.path for the ring.
            String path = "builtin:" + spec.key;
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            ThemeCell cell = addCell(group, spec.title, paths, path.equals(settings.path));
            cell.onClick = v -> applyPickedMedia(path);
            int px = dp(150f);
            // Each built-in thumbnail is drawn on the calling thread, 150 dp square.
            cell.binding.cellImage.setImageBitmap(BuiltinWallpapers.createBuiltinBitmap(spec.key, px, px));
        }
        padLastRow(group);
    }

    /** Reads the server's list into onlineContainer. */
    public void loadOnline() {
        new OnlineListJob(this).start();
    }

    /** Uses the media at path (enabling the wallpaper), then saves and refreshes. */
    public void applyPickedMedia(String path) {
        // A path that passes the video file test becomes MediaType.Video, any other
        // MediaType.Image.
        MediaType type = WallpaperFiles.isVideoFile(path) ? MediaType.Video : MediaType.Image;
        settings = WallpaperSettings.copy(settings, true, path, type, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, 0, 0, false, 1048568);
        refreshLabels();
        // Unlike a slider edit, which only changes settings, a picked file is written to
        // ThemeStore at once.
        saveAndRefresh();
    }

    /** Updates rows, cells and sliders from settings. */
    public void refreshLabels() {
        if (enableRow != null) {
            enableRow.rowSwitch.setChecked(settings.enabled);
        }
        if (toggleRow != null) {
            toggleRow.rowSwitch.setChecked(settings.desktop);
        }
        if (sourceRow != null) {
            showValue(sourceRow, settings.motion.label);
        }
        if (modeRow != null) {
            // Any textMode other than Light or Dark shows the follow-appearance label.
            switch (settings.textMode) {
                case Light:
                    showValue(modeRow, "亮色");
                    break;
                case Dark:
                    showValue(modeRow, "暗色");
                    break;
                default:
                    showValue(modeRow, "跟随外观");
                    break;
            }
        }
        if (orientationRow != null) {
            showValue(orientationRow, horizontal ? "横向" : "竖向");
        }
        for (ThemeCell cell : cells) {
            // A cell is ringed when any of its paths equals settings.path, so an online cell
            // matches by either its image or video address.
            cell.binding.cellRing.setVisibility(cell.paths.contains(settings.path) ? View.VISIBLE : View.GONE);
        }
        for (Slider slider : sliders) {
            slider.update(settings);
        }
    }

    private static void showValue(SettingsRowBinding row, String value) {
        row.rowValue.setText(value);
        row.rowValue.setVisibility(View.VISIBLE);
    }

    /** Shows the edited settings in the preview, in the chosen orientation. */
    public void refreshPreview() {
        // Returns when called after onDestroyView, as a preview posted during a drag can be.
        if (themeView == null) {
            return;
        }
        themeView.setLandscapeOverride(horizontal);
        themeView.setWallpaper(settings);
        // The hint shows only while settings have no valid image.
        binding.tvPreviewHint.setVisibility(settings.hasValidImage() ? View.GONE : View.VISIBLE);
    }

    public void saveSettings() {
        ThemeStore.saveSettings(settings);
    }

    public void saveAndRefresh() {
        saveSettings();
        refreshPreview();
    }

    /** A wallpaper cell: its views, the paths it stands for and its click action. */
    public static final class ThemeCell {
        public final WallpaperCellBinding binding;
        public final List<String> paths;
        public View.OnClickListener onClick;
        public boolean hasSubtitle;

        public ThemeCell(WallpaperCellBinding binding, List<String> paths) {
            this.binding = binding;
            this.paths = paths;
        }
    }

    /** A slider row bound to one settings field. */
    public static final class Slider {
        public final WallpaperSliderBinding binding;
        public final int min;
        public final int max;
        public final String unit;
        public final Function1 getter;
        public final Function2 copier;
        public final Function1 visible;

        public Slider(WallpaperSliderBinding binding, int min, int max, String unit, Function1 getter, Function2 copier, Function1 visible) {
            this.binding = binding;
            this.min = min;
            this.max = max;
            this.unit = unit;
            this.getter = getter;
            this.copier = copier;
            this.visible = visible;
        }

        public void showValue(int value) {
            // The unit is appended with no space: 40 with "%" reads "40%".
            binding.value.setText(value + unit);
        }

        public void update(WallpaperSettings settings) {
            // The stored value is clamped into min..max for display only: with 0..100, a stored
            // 130 shows as 100; intValue truncates, so 12.7 shows as 12.
            int value = Math.max(min, Math.min(max, ((Number) getter.invoke(settings)).intValue()));
            binding.slider.setProgress(value - min);
            showValue(value);
            // Only Boolean.TRUE shows the row; false or null hides it.
            binding.getRoot().setVisibility(Boolean.TRUE.equals(visible.invoke(settings)) ? View.VISIBLE : View.GONE);
        }
    }
}
