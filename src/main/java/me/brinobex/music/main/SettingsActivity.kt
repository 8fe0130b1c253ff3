/*
 * Builds the settings screen as a scrolling list of section headers and glass cards, and keeps a
 * blurred backdrop behind those cards. rebuildSettings clears the content and refills it through
 * addSectionHeader, addCard and the row builders, then calls refreshBackdrop and refreshCards. The
 * backdrop source is the theme wallpaper when it has a valid image, otherwise the current track's
 * cover. The source is cropped to the body frame, downsized and blurred, then published through
 * applyBackdrop into the shared GlassSnapshot state that the cards redraw from. lastBackgroundKey
 * ties these calls together: a refresh whose source, size and radius match the last key starts no
 * new load.
 */
package me.brinobex.music.main

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.action.AppearanceMenuAction
import app.action.DownloadSettingsRowsInit
import app.action.FilterSettingsRowsInit
import app.action.IntegerCallbackAction
import app.action.InjectableSettingsActivity
import app.action.refreshBackdrop
import app.action.SettingsScrollListener
import app.action.SourceMappings
import app.action.StringArrayItemCallback
import app.action.WallpaperBitmapHandler
import app.action.WallpaperSettingItemBinder
import app.core.DarkModeService
import app.settings.AppSettings
import app.settings2.SettingsItemsBuilder
import app.di.ConfigAction
import app.glass.GlassSnapshot
import app.image.BitmapCallbackTarget
import app.music.util.BitmapBlur
import app.music.util.getCoverUrl
import app.player.PlayerControllerImpl
import app.ui.ClickDispatcher
import app.ui.LazyViewBinding
import com.bumptech.glide.Glide
import dialog.BottomSheetPresenter
import dialog.ChoiceAdapter
import dialog.DialogHelper
import dialog2.DialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mine.like.ActionRunner
import me.brinobex.music.theme.ThemeStore
import me.brinobex.music.widget.GlassCardLayout
import ui.binding.AppItemsDialogBinding
import ui.binding.ItemSettingsSectionBinding
import ui.binding.SettingsBinding
import ui.binding.SettingsRowBinding
import me.brinobex.music.R
import top.wangchenyan.common.CommonApp
import top.wangchenyan.common.model.CommonResult
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.max

class SettingsActivity : InjectableSettingsActivity() {

    // Key of the backdrop currently shown; avoids re-blurring the same source
    var lastBackgroundKey: String? = null
    /**
     * Used by refreshBackdrop to read the current item and by onCreate to observe its changes.
     */
    lateinit var playerController: PlayerControllerImpl
    lateinit var darkModeService: DarkModeService

    val binding: SettingsBinding by LazyViewBinding(SettingsBinding::class) { layoutInflater }

    /**
     * The blur tables are indexed by a level from 0 to 2, and getBlurRadius clamps settings values
     * to that range using LEVEL_LABELS.size.
     */
    companion object {
        @JvmField
        val BLUR_SCALES = floatArrayOf(1.0f, 0.6f, 0.4f)

        @JvmField
        val LEVEL_LABELS = listOf("最强", "中等", "轻度")
        /** LEVEL_LABELS under the names the frosted and liquid glass rows use. */
        @JvmField
        val FROSTED_GLASS_LEVELS = LEVEL_LABELS
        @JvmField
        val LIQUID_GLASS_LEVELS = LEVEL_LABELS
        @JvmField
        val LEVEL_DESCRIPTIONS = listOf("低 · 透亮", "中 · 均衡", "高 · 磨砂")
        @JvmField
        val BLUR_RADII = floatArrayOf(3f, 5.5f, 8f)

        // Center-crops the bitmap to the frame's aspect ratio, downsizes it and blurs it
        fun cropAndBlur(activity: SettingsActivity, bitmap: Bitmap): Bitmap? {
            // Returns null while the frame has not been laid out, because the aspect ratio below
            // would divide by zero.
            val frame = activity.binding.settingsBodyFrame
            if (frame.width == 0 || frame.height == 0) return null
            val frameAspect = frame.width.toFloat() / frame.height.toFloat()
            val srcAspect = bitmap.width.toFloat() / bitmap.height.toFloat()
            // A source wider than the frame keeps the full height and a centered strip of width
            // height × frameAspect; otherwise it keeps the full width and a centered band.
            // Example: frame 1080×1920 (0.5625), bitmap 1000×1000, so keepW = 562 at x = 219.
            val cropped = if (srcAspect > frameAspect) {
                val keepW = (bitmap.height * frameAspect).toInt().coerceAtLeast(1)
                Bitmap.createBitmap(bitmap, (bitmap.width - keepW) / 2, 0, keepW, bitmap.height)
            } else {
                val keepH = (bitmap.width / frameAspect).toInt().coerceAtLeast(1)
                Bitmap.createBitmap(bitmap, 0, (bitmap.height - keepH) / 2, bitmap.width, keepH)
            }
            val maxEdge = 512
            // The longer edge is capped at 512 px with the aspect ratio kept. The 562×1000 crop
            // above becomes 287×512, with r = 0.512.
            val scaled = if (cropped.width > maxEdge || cropped.height > maxEdge) {
                val r = maxEdge.toFloat() / maxOf(cropped.width, cropped.height)
                Bitmap.createScaledBitmap(cropped, (cropped.width * r).toInt(), (cropped.height * r).toInt(), true)
            } else cropped
            return BitmapBlur.blurBitmap(scaled, activity, getBlurRadius())
        }

        private fun getBlurRadius(): Float {
            // With liquid glass the radius comes straight from BLUR_RADII (3, 5.5 or 8). Otherwise
            // 16 is scaled by BLUR_SCALES, giving 16, 9.6 or 6.4 for levels 0, 1 and 2.
            return if (AppSettings.INSTANCE.glassLiquid2) {
                val lvl = AppSettings.INSTANCE.glassLiquidQuality2.coerceIn(0, LEVEL_LABELS.size - 1)
                BLUR_RADII[lvl]
            } else {
                val lvl = AppSettings.INSTANCE.glassFrostedLevel2.coerceIn(0, LEVEL_LABELS.size - 1)
                16f * BLUR_SCALES[lvl]
            }
        }

        fun refreshBackdrop(activity: SettingsActivity) {
            // With the frosted setting off, the backdrop is removed and the key is reset, so
            // turning it back on always triggers a load.
            if (!AppSettings.INSTANCE.glassFrosted2) {
                activity.applyBackdrop(null)
                activity.lastBackgroundKey = null
                return
            }
            val frame = activity.binding.settingsBodyFrame
            val width = frame.width
            val height = frame.height
            val radius = getBlurRadius()
            val wallpaper = ThemeStore.getSettings()
            // The wallpaper branch hides both backdrop views before it loads. Any blurred result
            // then arrives through the overload that runs on Dispatchers.Default.
            if (wallpaper.hasValidImage()) {
                activity.binding.backdropImage.visibility = View.GONE
                activity.binding.glassScrim.visibility = View.GONE
                activity.binding.backdropImage.setImageBitmap(null)
                // The key is cleared when there is no size yet, so a later call after layout is
                // not skipped as a duplicate.
                if (width == 0 || height == 0) {
                    activity.lastBackgroundKey = null
                    return
                }
                val wpPath = wallpaper.path
                val currentKey = "wallpaper|$wpPath|${width}x${height}|${radius}"
                // The key is stored before the load starts, so repeated calls made while a load
                // runs, such as from layout or scroll changes, do not start a second one.
                if (currentKey != activity.lastBackgroundKey) {
                    activity.lastBackgroundKey = currentKey
                    activity.lifecycleScope.launch(Dispatchers.Default) { refreshBackdrop(this, activity, wallpaper, width, height, currentKey) }
                }
                return
            }
            val currentMedia = activity.playerController.currentItemFlow.value
            val coverPath = currentMedia?.let { getCoverUrl(it) }
            val value = coverPath ?: ""
            // This key holds only the cover path and radius, not the frame size. An empty path
            // still records the key, so a run of items without covers clears the backdrop only
            // once.
            val key = "$value|$radius"
            if (key != activity.lastBackgroundKey) {
                activity.lastBackgroundKey = key
                if (value.isEmpty()) {
                    activity.applyBackdrop(null)
                    return
                }
                // The target passes the loaded cover to the handler
                val handler = Ref.ObjectRef<(CommonResult<Bitmap>) -> Any?>()
                // The key is passed to the handler together with the activity that receives the
                // result.
                handler.element = WallpaperBitmapHandler(activity, key)
                val application = CommonApp.app
                // The application context is passed to Glide rather than the activity.
                Glide.with(application).asBitmap().load(value).into(BitmapCallbackTarget(handler))
            }
        }

        /**
         * For Java callers, which pass the default-argument mask (bit 3 description, bit 4 value,
         * bit 5 toggle); the defaults are all null, so the mask changes nothing.
         */
        @JvmStatic
        fun addSettingRow(activity: SettingsActivity, group: LinearLayout, iconRes: Int, title: String, description: String?, value: String?, toggle: Boolean?, action: () -> Any?, mask: Int) =
            addSettingRow(activity, group, iconRes, title, description, value, toggle, action)

        /** The same row as addSettingRow, under the name the material rows use. */
        @JvmStatic
        fun addSettingItem(activity: SettingsActivity, group: LinearLayout, iconRes: Int, title: String, description: String?, value: String?, toggle: Boolean?, action: () -> Any?, mask: Int) =
            addSettingRow(activity, group, iconRes, title, description, value, toggle, action)

        @JvmStatic
        fun addSettingRow(activity: SettingsActivity, group: LinearLayout, iconRes: Int, title: String, description: String? = null, value: String? = null, toggle: Boolean? = null, action: () -> Any?) {
            // A divider goes before every row except the first in a group. It is at least 1 px
            // tall (0.5 dp rounded down) and is inset 52 dp at the start and 16 dp at the end.
            if (group.childCount > 0) {
                val divider = View(activity)
                divider.layoutParams = LinearLayout.LayoutParams(-1, max(1f, 0.5f * activity.resources.displayMetrics.density).toInt()).apply { setMarginStart((52 * activity.resources.displayMetrics.density).toInt()); setMarginEnd((16 * activity.resources.displayMetrics.density).toInt()) }
                divider.setBackgroundColor(activity.getColor(R.color.glass_divider))
                group.addView(divider)
            }
            val b = SettingsRowBinding.inflate(activity.layoutInflater, group, false)
            val row = b.root
            val toggleSwitch = b.rowSwitch
            val valueText = b.rowValue
            val subtitleText = b.rowSubtitle
            val icon = b.rowIcon
            val titleText = b.rowTitle
            val chevron = b.rowChevron
            icon.setImageResource(iconRes)
            titleText.text = title
            subtitleText.text = description
            subtitleText.visibility = if (description != null) View.VISIBLE else View.GONE
            valueText.text = value
            valueText.visibility = if (value != null) View.VISIBLE else View.GONE
            // A non-null toggle shows the switch, checked only when true, and hides the chevron. A
            // null toggle shows the chevron instead.
            toggleSwitch.visibility = if (toggle != null) View.VISIBLE else View.GONE
            toggleSwitch.isChecked = toggle == true
            chevron.visibility = if (toggle != null) View.GONE else View.VISIBLE
            row.setOnClickListener(ClickDispatcher(1, action))
            group.addView(row)
        }
    }

    /**
     * The card fills the parent width and wraps its height. It is attached to settingsContent only
     * after block has added its rows, so the cards appear in the order the calls are made.
     */
    private fun addCard(block: (LinearLayout) -> Any?) {
        val group = GlassCardLayout(this)
        group.orientation = LinearLayout.VERTICAL
        group.layoutParams = LinearLayout.LayoutParams(-1, -2)
        block(group)
        binding.settingsContent.addView(group)
    }

    private fun addSectionHeader(title: String) {
        val b = ItemSettingsSectionBinding.inflate(layoutInflater, binding.settingsContent, false)
        val header = b.root
        val labelView = b.titleView
        labelView.text = title
        binding.settingsContent.addView(header)
    }

    /**
     * labelsRes and valuesRes are parallel arrays. A currentValue that is not found gives index
     * -1, which is clamped to 0, so the first option is shown as checked.
     */
    fun showChoiceDialog(labelsRes: Int, valuesRes: Int, currentValue: String, title: String, callback: (String) -> Any?) {
        val labels = resources.getStringArray(labelsRes)
        val values = resources.getStringArray(valuesRes)
        val checked = values.indexOf(currentValue).coerceIn(0, labels.size - 1)
        // The callback is handed to StringArrayItemCallback together with the values array, as the
        // index callback for the sheet.
        showOptionSheet(title, labels, checked, StringArrayItemCallback(callback, values))
    }

    fun lookupOptionLabel(value: String, labelsRes: Int, valuesRes: Int): String {
        val labels = resources.getStringArray(labelsRes)
        val values = resources.getStringArray(valuesRes)
        // As in showChoiceDialog, an unknown value falls back to the first label.
        val index = values.indexOf(value).coerceIn(0, labels.size - 1)
        return labels[index]
    }

    fun showOptionSheet(title: String, options: Array<String>, checked: Int, callback: (Int) -> Any?) {
        // Each option is marked checked only at the given index and binds its own index through
        // IntegerCallbackAction.
        val entries = options.mapIndexed { index, label -> @Suppress("UNCHECKED_CAST") DialogHelper.Option(label, null, index == checked, IntegerCallbackAction(callback, index) as () -> Unit) }
        if (entries.isEmpty()) return
        val dialog = DialogBuilder(this)
        dialog.title = title
        val adapter = ChoiceAdapter(this, entries)
        dialog.setCustomView(AppItemsDialogBinding::class, adapter)
        dialog.cancelable = true
        BottomSheetPresenter.show(dialog)
    }

    /**
     * This runs from both onCreate and onResume, so the rows are rebuilt from the current settings
     * each time the screen returns to the front. The section order here is the order on screen.
     */
    fun rebuildSettings() {
        binding.settingsContent.removeAllViews()
        addSectionHeader("通用")
        addCard(AppearanceMenuAction(this))
        addSectionHeader("主题")
        addCard(WallpaperSettingItemBinder(this))
        addSectionHeader("材质")
        addCard(SettingsItemsBuilder(1, this))
        addSectionHeader("播放")
        addCard(ConfigAction(this, 1))
        addSectionHeader("下载")
        addCard(DownloadSettingsRowsInit(this))
        addSectionHeader("文件过滤")
        addCard(FilterSettingsRowsInit(this))
        addSectionHeader("反馈")
        addCard { group -> addSettingRow(this, group, R.drawable.ic_menu_about, "分享报错日志", "闪退过一次才会生成；点一下发给 QQ 群里的管理员就行，日志只存在本机", action = ActionRunner(2, this)) }
        // The backdrop is refreshed after the cards exist, and the cards are invalidated so that
        // they redraw against it.
        refreshBackdrop(this)
        refreshCards()
    }

    fun refreshCards() {
        val content = binding.settingsContent
        // The safe cast skips section headers, so only glass cards are invalidated.
        for (i in 0 until content.childCount) (content.getChildAt(i) as? GlassCardLayout)?.let { card -> card.glassBackground.invalidateSelf() }
    }

    fun applyBackdrop(bitmap: Bitmap?) {
        // These fields are shared GlassSnapshot state. Each call replaces the bitmap, resets the
        // clamp values and increments snapshotTime, whether or not the bitmap is null.
        GlassSnapshot.bitmap = bitmap
        GlassSnapshot.clampLimit = Float.MAX_VALUE
        GlassSnapshot.clampOffset = 0f
        GlassSnapshot.snapshotTime++
        binding.backdropImage.visibility = if (bitmap != null) View.VISIBLE else View.GONE
        binding.glassScrim.visibility = if (bitmap != null) View.VISIBLE else View.GONE
        binding.backdropImage.setImageBitmap(bitmap)
        refreshCards()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val frost = binding.settingsBodyFrame
        // The frame is held through a WeakReference, so the shared state does not keep this
        // activity alive.
        GlassSnapshot.snapshotView = WeakReference(frost)
        binding.scrollView.setOnScrollChangeListener(SettingsScrollListener(this))
        binding.settingsBodyFrame.addOnLayoutChangeListener(SourceMappings(this))
        // Rebuild the backdrop whenever the playing item changes
        lifecycleScope.launch { playerController.currentItemFlow.collect { refreshBackdrop(this@SettingsActivity) } }
        rebuildSettings()
    }

    override fun onDestroy() {
        // The reference is cleared only if it still points at this activity's frame, so a frame
        // registered later by another instance is left in place.
        if (GlassSnapshot.snapshotView?.get() === binding.settingsBodyFrame) GlassSnapshot.snapshotView = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        rebuildSettings()
    }
}
