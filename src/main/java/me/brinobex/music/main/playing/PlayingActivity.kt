/*
 * Runs the full-screen playback screen: it inflates the layout, wires every control to a listener
 * object, and starts coroutines that push player state, progress, buffering and quality into the
 * views. Shared flags `controlsVisible` and `panelExpanded` decide which containers collapse when
 * controls auto-hide. Touches, lifecycle events and the lyric panel all restart or cancel one
 * delayed `hideControlsTask` on `uiHandler`. Lyric text comes in through `showLyrics` and
 * `setLrcLabel` and is kept in step with `updateProgress`. Quality and lyric-adjust sheets are
 * opened as fragments and answer through the listener methods.
 */
package me.brinobex.music.main.playing

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.adapter.AccountClickListener
import app.adapter.AudioManagerProvider
import app.adapter.ArtworkResizeListener
import app.adapter.ClickActionHandler
import app.adapter.ClickActionListener
import app.adapter.ClickActionListener2
import app.adapter.ComponentActivityAlt
import app.adapter.DialogCheckRunnable
import app.adapter.DimensionSupplier
import app.adapter.DispatchClickListener
import app.adapter.DownloadResultConsumer
import app.adapter.FoliaClickListener
import app.adapter.HideViewRunnable
import app.adapter.HistoryClick
import app.adapter.InitBufferCollector
import app.adapter.InitDataProgressCollector
import app.adapter.InitDataStateCollector
import app.adapter.InitPlayControlCollector
import app.adapter.InitQualityCollector
import app.adapter.InsetsAndTouchAdapter
import app.adapter.LocalMusicClick
import app.adapter.LoginClickListener
import app.adapter.LogoutClickListener
import app.adapter.PlaybackSeekConsumer
import app.adapter.PlayerModeClickListener
import app.adapter.PlayingActivityBinder
import app.adapter.PlayingFoliaClickListener
import app.adapter.PlayingHeightAnimator
import app.adapter.PlayingInitCollector
import app.adapter.PlayingLikeClick
import app.adapter.PlayingOpenClickListener
import app.adapter.PlayingSeekBarListener
import app.adapter.PlayingSettingsAction
import app.adapter.PlayingStateHandler
import app.adapter.PlaylistSyncClickListener
import app.adapter.QualityLabels
import app.adapter.RestoreCloudClickListener
import app.adapter.SearchClick
import app.adapter.SoundEffectClickListener
import app.adapter.TransactionMethodLookup
import app.adapter.VolumeSeekBarListener
import app.download.SongDownloadTask
import app.download.StoragePermissionCallback
import app.likesong.LikeSongProcessor
import app.music.util.getSongId
import app.music.util.isUnnumbered
import app.music.util.toSongEntity
import top.wangchenyan.common.permission.Permissioner
import app.player.PlayState
import app.player.PlayerControllerImpl
import app.plugin.QualityDetector
import app.playing.receiver.ReceiverRegistrar
import app.settings.AppSettings
import app.lyric.LyricEntry
import androidx.media3.common.MediaItem
import app.ui.LazyViewBinding
import java.util.HashMap
import kotlinx.coroutines.launch
import me.brinobex.music.R
import ui.binding.ActivityPlayingBinding
import ui.insets.EdgeToEdgeHelper

/**
 * Full-screen playing screen.
 */
class PlayingActivity : ComponentActivityAlt(), QualitySheetFragment.QualitySelectListener,
	LyricAdjustFragment.LyricAdjustListener {

	/**
	 * Inflates with the activity's `layoutInflater` only on first read; `onCreate` reads it first
	 * through `setContentView`, so the views exist before any listener is attached.
	 */
	val bindingLazy = LazyViewBinding(ActivityPlayingBinding::class) { layoutInflater }
	val binding get() = bindingLazy.value
	@JvmField
	val audioManagerLazy = lazy(AudioManagerProvider(this))
	@JvmField
	val lazyMediaHelper = lazy(DimensionSupplier())
	@JvmField
	val lazyPlaybackHelper = lazy(TransactionMethodLookup(0))
	@JvmField
	val lazyOverlayHelper = lazy(PlayingActivityBinder(this))

	lateinit var playerController: PlayerControllerImpl
	val controller get() = playerController
	lateinit var likeProcessor: LikeSongProcessor
	val likeSongProcessor get() = likeProcessor
	/**
	 * Main-looper handler that owns the single pending `hideControlsTask`; every scheduling path
	 * removes it first, so at most one hide is queued.
	 */
	val uiHandler = Handler(Looper.getMainLooper())

	/**
	 * True while the title, meta and control containers (or the lyric header, when the panel is
	 * open) are at full height; `setControlsVisibleAnimated` returns early when asked for the
	 * state already held.
	 */
	var controlsVisible = true
	/**
	 * Set only by `showLyricPanel` and cleared by `hideLyricPanel`; it routes height animations to
	 * the lyric header and makes back close the panel.
	 */
	var panelExpanded = false
	@JvmField
	var savedProgress = 0
	/** Set while the progress bar is being dragged. */
	@JvmField var tracking = false
	var isPending = false
	/**
	 * Together with `platform`, passed to `QualityDetector` and to the quality sheet; if either is
	 * null the quality text falls back to the setting's own label.
	 */
	@JvmField
	var pluginId: String? = null
	@JvmField
	var platform: String? = null
	/**
	 * Inset sizes that are subtracted when the lyric adjust dialog's top and height are computed.
	 */
	@JvmField
	var topInset = 0
	@JvmField
	var bottomInset = 0

	val hideControlsTask = DialogCheckRunnable(this)

	// ── Lifecycle ────────────────────────────────────────────────────────

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		// Reuses an existing `edgeHelper` when one is already set, and creates and stores one only
		// when it is null.
		var helper = edgeHelper
		if (helper == null) {
			helper = EdgeToEdgeHelper(this)
			edgeHelper = helper
		}
		helper.setStatusBarVisible(false)
		helper.refreshLayout()
		val insetsHandler = PlayingSettingsAction(0, this)
		// Applies the handler to the current root insets at once, because the listener installed
		// on the next line only fires on a later insets dispatch; with no insets yet, nothing is
		// applied here.
		ViewCompat.getRootWindowInsets(binding.llContent)?.let { insetsHandler(it) }
		ViewCompat.setOnApplyWindowInsetsListener(binding.llContent, InsetsAndTouchAdapter(insetsHandler))

		binding.titleLayout.closeIcon.setOnClickListener(RestoreCloudClickListener(0, this))
		binding.klyLyricHint.setOnClickListener(PlayingOpenClickListener(this))

		binding.controlLayout.sbVolume.apply {
			// The seek bar range matches stream 3's own volume range, so progress values pass to
			// and from `AudioManager` without scaling.
			max = (audioManagerLazy.value as AudioManager).getStreamMaxVolume(3)
			progress = (audioManagerLazy.value as AudioManager).getStreamVolume(3)
			setOnSeekBarChangeListener(VolumeSeekBarListener(this@PlayingActivity))
		}
		// `volumeReceiver` is already built by its property initializer at construction, so it is
		// non-null here; it is unregistered in `onDestroy`.
		ReceiverRegistrar.registerCompat(this, volumeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
		binding.coverPage.ivCover.setOnClickListener(PlayingFoliaClickListener(this, 1))
		binding.coverPage.root.addOnLayoutChangeListener(ArtworkResizeListener(this))
		binding.coverPage.ivCover.setImageResource(R.drawable.ic_default_cover)
		binding.lrcPage.klyLyrics.setOnSeekListener(PlaybackSeekConsumer(this) as (Long) -> Unit)

		binding.lrcPage.ivLyricBack.setOnClickListener(AccountClickListener(0, this))
		binding.lrcPage.ivLyricPlay.setOnClickListener(PlayerModeClickListener(this))
		binding.lrcPage.ivLyricTune.setOnClickListener(PlaylistSyncClickListener(0, this))

		applyLyricSettings()

		binding.meta.likeIcon.setOnClickListener(LoginClickListener(0, this))
		binding.controlLayout.ivEqualizer.setOnClickListener(SoundEffectClickListener(0, this))
		binding.controlLayout.tvQuality.setOnClickListener(ClickActionListener(1, this))
		binding.meta.qualityText.setOnClickListener(FoliaClickListener(1, this))
		binding.controlLayout.ivDownload.setOnClickListener(ClickActionHandler(0, this))
		binding.controlLayout.ivComment.setOnClickListener(LogoutClickListener(0))
		binding.controlLayout.ivTune.setOnClickListener(DispatchClickListener(0, this))

		// Each collector launched in `lifecycleScope` is cancelled with the activity, so none of
		// them outlives the views it updates.
		lifecycleScope.launch(block = InitPlayControlCollector(this, null))
		binding.controlLayout.ivMode.setOnClickListener(PlayingLikeClick(0, this))
		binding.controlLayout.flPlay.setOnClickListener(HistoryClick(0, this))
		binding.controlLayout.ivPrev.setOnClickListener(SearchClick(0, this))
		binding.controlLayout.ivNext.setOnClickListener(LocalMusicClick(0, this))
		binding.controlLayout.ivPlaylist.setOnClickListener(ClickActionListener2(0, this))
		binding.controlLayout.sbProgress.setOnSeekBarChangeListener(PlayingSeekBarListener(this))
		lifecycleScope.launch(block = PlayingInitCollector(PlayingStateHandler(0, this), null, this))
		lifecycleScope.launch(block = InitDataStateCollector(this, null))
		lifecycleScope.launch(block = InitDataProgressCollector(this, null))
		lifecycleScope.launch(block = InitBufferCollector(this, null))
		// Sets the labels from the stored setting right away, before `InitQualityCollector`
		// delivers anything.
		updateQualityLabel()
		lifecycleScope.launch(block = InitQualityCollector(this, null))

		// In landscape the auto-hide timer starts at once; in portrait `isAutoHideEnabled` stays
		// false until the lyric panel opens.
		if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setControlsVisibleAnimated(true, animate = false)
			scheduleAutoHide()
		}
	}

	override fun onResume() { super.onResume(); scheduleAutoHide() }
	/**
	 * Removing the pending hide stops it from firing while the activity is not in the foreground;
	 * `onResume` schedules it again.
	 */
	override fun onPause() { uiHandler.removeCallbacks(hideControlsTask); super.onPause() }
	override fun onDestroy() { uiHandler.removeCallbacks(hideControlsTask); super.onDestroy(); unregisterReceiver(volumeReceiver) }
	// ── Back navigation ──────────────────────────────────────────────────

	override fun onBackPressed() { if (panelExpanded) hideLyricPanel() else super.onBackPressed() }

	// ── Auto-hide ────────────────────────────────────────────────────────

	/** Toggle control visibility by animating view heights. */
	fun setControlsVisibleAnimated(visible: Boolean, animate: Boolean) {
		// Returning early keeps repeated calls from restarting height animations that are already
		// running toward the same state.
		if (controlsVisible == visible) return
		controlsVisible = visible
		// With the panel open only the lyric header collapses, since the main containers are
		// already invisible through `setControlsVisibility(false)`.
		if (panelExpanded) {
			animateViewHeight(binding.lrcPage.llLyricHeader, visible, animate)
		} else {
			var container: View = binding.titleLayout.root
			animateViewHeight(container, visible, animate)
			container = binding.meta.root; animateViewHeight(container, visible, animate)
			container = binding.controlLayout.root; animateViewHeight(container, visible, animate)
		}
	}

	/** Shows the main controls, or makes them invisible while the lyric panel is open. */
	fun setControlsVisibility(visible: Boolean) {
		val v = if (visible) View.VISIBLE else View.INVISIBLE
		binding.titleLayout.root.visibility = v
		binding.meta.root.visibility = v
		binding.klyLyricHint.visibility = v
		binding.coverPage.root.visibility = v
		binding.controlLayout.root.visibility = v
	}

	/**
	 * Every ACTION_DOWN that reaches `super` restarts the 3.5 s timer, so the controls hide 3.5 s
	 * after the latest touch rather than after the first.
	 */
	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		if (ev.actionMasked == MotionEvent.ACTION_DOWN && !controlsVisible) {
			resetAutoHide(); return true // consume so buttons don't respond during first tap
		}
		val h = super.dispatchTouchEvent(ev)
		if (ev.actionMasked == MotionEvent.ACTION_DOWN) scheduleAutoHide()
		return h
	}

	/**
	 * True only when the controls are visible, the auto-hide setting is on, and either the lyric
	 * panel is open or the screen is landscape; in portrait with the panel closed the controls
	 * never hide.
	 */
	fun isAutoHideEnabled() = if (controlsVisible) {
		if (AppSettings.playingLrcAutoHide.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[30]) && (panelExpanded || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) true else false
	} else false

	/** Shows the controls again and restarts the auto-hide timer. */
	fun resetAutoHide() {
		uiHandler.removeCallbacks(hideControlsTask)
		setControlsVisibleAnimated(true, animate = true)
		scheduleAutoHide()
	}

	fun scheduleAutoHide() {
		// Clearing first means a reschedule never leaves an older, earlier hide queued beside the
		// new one.
		uiHandler.removeCallbacks(hideControlsTask)
		if (isAutoHideEnabled()) uiHandler.postDelayed(hideControlsTask, 3500)
	}

	override fun onRefresh() {
		applyLyricSettings()
	}

	override fun onToggleMode(enabled: Boolean) {
		// Enabling the mode hides the controls at once if auto-hide is allowed; disabling it shows
		// them again and restarts the timer.
		if (!enabled) resetAutoHide() else if (isAutoHideEnabled()) setControlsVisibleAnimated(false, animate = true)
	}
	override fun onDismissRequest() {}
	override fun onReset() {}
	override fun onApply() {}

	/**
	 * Pushes the stored lyric settings into the lyric view; `onRefresh` calls it again, so a
	 * change made in the adjust sheet shows without reopening the screen.
	 */
	fun applyLyricSettings() {
		binding.lrcPage.klyLyrics.apply {
			alignment = AppSettings.INSTANCE.playingLrcAlign2
			textSizePx = AppSettings.playingLrcTextSize.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[18]).toFloat()
			lineSpacingPercent = AppSettings.playingLrcLineSpacing.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[19]).toFloat()
			fontWeight = AppSettings.playingLrcFontWeight.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[23])
			// Stored as whole percents and scaled to 0..1 here, so a stored 40 becomes 0.4f; the
			// next two lines scale their values the same way.
			activeLinePosition = AppSettings.playingLrcActivePosition.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[21]) / 100f
			followStrength = AppSettings.playingLrcFollowStrength.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[20]) / 100f
			blurPercent = AppSettings.playingLrcBlur.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[22]) / 100f
			blurEnabled = AppSettings.playingLrcDefocusBlur.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[27])
			wordHighlightEnabled = AppSettings.playingLrcWordHighlight.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[24])
			translationEnabled = AppSettings.playingLrcTranslation.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[25])
			romanizationEnabled = AppSettings.playingLrcRomanization.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[26])
			wordLiftEnabled = AppSettings.playingLrcWordLift.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[28])
			longNoteGlowEnabled = AppSettings.playingLrcLongNoteGlow.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[29])
		}
	}
	// ── Lyric panel toggle ───────────────────────────────────────────────

	fun showLyricPanel() {
		if (panelExpanded) return
		// Set before `setControlsVisibleAnimated`, so that call works on the lyric header rather
		// than the main containers.
		panelExpanded = true
		setControlsVisibleAnimated(true, animate = false) // ensure controls back before showing lyric
		setControlsVisibility(false)
		binding.lrcPage.root.apply {
			// Cancelling first stops a running slide-out, whose end action hides the view, from
			// undoing this slide-in.
			animate().cancel()
			visibility = View.VISIBLE // must be VISIBLE for measurement
			translationY = binding.llContent.height.toFloat() // start fully below
			animate().translationY(0f).setDuration(260)
				.setInterpolator(slideInInterpolator).start()
		}
		resetAutoHide() // show controls + schedule auto-hide if enabled
	}

	fun hideLyricPanel() {
		if (!panelExpanded) return
		// Brings the header back to full height at once, so the next time the panel opens it
		// starts from its original height.
		animateViewHeight(binding.lrcPage.llLyricHeader, true, animate = false)
		// Cleared before `setControlsVisibleAnimated` below, so that call targets the main
		// containers again.
		panelExpanded = false
		binding.lrcPage.rootView.apply {
			animate().cancel()
			animate().translationY(binding.llContent.height.toFloat()).setDuration(260)
				.setInterpolator(slideInInterpolator)
				.withEndAction(HideViewRunnable(this)).start()
		}
		setControlsVisibility(true) // safety: ensure controls are visible before animation
		// The main controls are visible now, so any queued hide from the panel session is dropped.
		uiHandler.removeCallbacks(hideControlsTask)
		setControlsVisibleAnimated(true, animate = false)
	}

	// ── Lyric sync ───────────────────────────────────────────────────────

	fun updateProgress(ms: Long) {
		binding.lrcPage.klyLyrics.onTimeUpdate(ms)
		binding.klyLyricHint.onTimeUpdate(ms)
	}

	// ── Source info ──────────────────────────────────────────────────────

	fun updateLikeState(item: MediaItem) {
		// The comment button is shown only for items that are not `isUnnumbered`; otherwise it is
		// removed from layout with GONE.
		binding.controlLayout.ivComment.setVisibility(if (!item.isUnnumbered()) android.view.View.VISIBLE else android.view.View.GONE)
		binding.meta.likeIcon.setSelected(likeProcessor.isLiked(item.getSongId()))
	}

	fun updatePlayState(state: PlayState) {
		// Buffering disables the play button and swaps its icon for the loading spinner; every
		// other state shows the icon and hides the spinner.
		val off = state == PlayState.Buffering
		binding.controlLayout.flPlay.setEnabled(!off)
		val playing = state is PlayState.Playing
		binding.controlLayout.ivPlay.setSelected(playing)
		binding.controlLayout.ivPlay.setVisibility(if (off) android.view.View.GONE else android.view.View.VISIBLE)
		binding.controlLayout.loadingProgress.setVisibility(if (off) android.view.View.VISIBLE else android.view.View.GONE)
		binding.lrcPage.ivLyricPlay.setSelected(playing)
		binding.lrcPage.klyLyrics.setPlaying(playing)
		binding.klyLyricHint.setPlaying(playing)
		// Re-sends the player's current position so both lyric views line up at once after a state
		// change, without waiting for the next progress update.
		updateProgress((playerController.positionFlow.value as Number).toLong())
	}

	// ── Quality ──────────────────────────────────────────────────────────

	fun updateQualityLabel() {
		val code = AppSettings.INSTANCE.playSoundQuality2
		binding.controlLayout.tvQuality.setText(QualityLabels.qualityLabel(code))
		// Detect available quality from plugin
		val pid = pluginId; val p = platform
		// A display name found by `QualityDetector` wins; if there is none, the "detecting" text
		// is shown only when both ids are set and their cache key is already in `namesState`;
		// otherwise the plain label for the code is shown.
		val displayName = QualityDetector.findDisplayName(pid, p, code)
		binding.meta.qualityText.setText(
			displayName ?: if (pid != null && p != null &&
				QualityDetector.cacheKey(pid, p) in QualityDetector.namesState.value
			) getString(R.string.playing_quality_detecting) else QualityLabels.qualityLabel(code)
		)
	}

	override fun onQualitySelected(code: String, mode: Int, label: String) {
		// Mode 1 is the download path; any other mode changes the playback quality.
		if (mode == 1) {
			// Save the download quality, then download the current song
			AppSettings.downloadSoundQuality.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[1], code)
			// With no current item, the download quality is still saved but nothing is downloaded.
			val item = playerController.currentItemFlow.value
			if (item != null) {
				val song = item.toSongEntity()
				val task = SongDownloadTask(this, song, AppSettings.INSTANCE.downloadSoundQuality2, DownloadResultConsumer(this, song, 1))
				// On API 29 and above the task runs directly; below that it runs through
				// `StoragePermissionCallback` after `Permissioner` asks for storage permission.
				if (Build.VERSION.SDK_INT >= 29) task() else Permissioner.requestStoragePermission(this, StoragePermissionCallback(task) as (Boolean, Boolean) -> Unit)
			}
		} else {
			// Choosing the quality already in use returns without saving, relabelling or showing a
			// toast.
			if (AppSettings.INSTANCE.playSoundQuality2 == code) return
			AppSettings.playSoundQuality.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[0], code)
			updateQualityLabel()
			com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.playing_quality_changed, label))
		}
	}

	// ── Volume receiver ──────────────────────────────────────────────────

	val volumeReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			// Reads the volume again on every volume broadcast, so changes from hardware keys or
			// other apps move the seek bar.
			binding.controlLayout.sbVolume.progress = (audioManagerLazy.value as AudioManager).getStreamVolume(3)
		}
	}

	/** Bound as PlayingActivity::showLyrics and ::setLrcLabel by the lyric loader. */
	fun showLyrics(lyrics: List<*>) = LyricsSyncTask(this).invoke(lyrics)
	fun setLrcLabel(text: String?) = TitleSyncTask(this).invoke(text)

	class LyricsSyncTask(private val activity: PlayingActivity) : (Any?) -> Unit {
		// Gives the same list to the full lyric view and the hint line, then sends the current
		// position so the right line is highlighted at once.
		override fun invoke(value: Any?) {
			var lyrics: List<*> = (value as List<*>)
			activity.binding.lrcPage.klyLyrics.setLyrics(lyrics as List<LyricEntry>); activity.binding.klyLyricHint.setLyrics(lyrics)
			activity.updateProgress((activity.playerController.positionFlow.value as Number).toLong())
		}
	}

	class TitleSyncTask(private val activity: PlayingActivity) : (Any?) -> Unit {
		override fun invoke(value: Any?) {
			var text: String? = (value as String?)
			var label = activity.binding.lrcPage.tvLrcLabel
			// The label is shown only when text is non-null; the hint line gets the same value,
			// including null.
			label.setVisibility(if (text != null) 0 else 8)
			if (text != null) {
				label.setText(text)
			}
			activity.binding.klyLyricHint.setLabel(text)
		}
	}

	/**
	 * `slideInInterpolator` drives the panel slide both ways and the alpha fades;
	 * `slideOutInterpolator` drives the height animator in `animateViewHeight`.
	 */
	companion object {
		@JvmField
		val slideInInterpolator: PathInterpolator = PathInterpolator(0.4f, 0.1f, 0.0f, 1.0f)
		@JvmField
		val slideOutInterpolator: PathInterpolator = PathInterpolator(0.65f, 0.0f, 0.35f, 1.0f)
		// Other names the helper classes read the same interpolator by.
		@JvmField val pathInterpolator: PathInterpolator = slideInInterpolator
		@JvmField val INTERPOLATOR: PathInterpolator = slideInInterpolator
	}

	/**
	 * Maps a view id to the full height first seen for it, so collapsing to 1 px never overwrites
	 * the height that showing restores.
	 */
	val originalHeights = HashMap<Int, Int>()

	/**
	 * Collapses a view to 1 px or restores its recorded height. Example: a WRAP_CONTENT view
	 * measured at 180 px records 180; hiding animates the height from 180 (WRAP_CONTENT is not
	 * positive, so it falls back to the recorded value) down to 1 over 300 ms and fades alpha to 0
	 * over 260 ms.
	 */
	fun animateViewHeight(view: View, visible: Boolean, animate: Boolean) {
		val id = view.id
		var orig: Int? = originalHeights[id]
		if (orig == null) {
			val lpH = view.layoutParams.height
			orig = if (lpH > 0) lpH else view.height.takeIf { it > 0 }
			if (orig != null) originalHeights[view.id] = orig
		}
		// If neither the layout params nor the measured height is positive yet, nothing is
		// recorded and the call does nothing.
		if (orig == null) return
		val targetH = if (visible) orig else 1
		// The running height animator is kept in the view's tag, so the next call can cancel it
		// before starting a new one or setting the height directly.
		val existing = view.tag as? ValueAnimator
		existing?.cancel()
		view.tag = null
		view.animate().cancel()
		// Without animation, or when the height is already at the target, the height and alpha are
		// set directly.
		if (animate && view.layoutParams.height != targetH) {
			val va = ValueAnimator.ofInt(view.layoutParams.height.takeIf { it > 0 } ?: orig, targetH)
			va.duration = 300; va.interpolator = slideOutInterpolator
			va.addUpdateListener(PlayingHeightAnimator(view))
			view.tag = va; va.start()
			view.animate().alpha(if (visible) 1f else 0f).setDuration(260)
				.setInterpolator(slideInInterpolator).start()
		} else {
			view.updateLayoutParams { height = targetH }
			view.alpha = if (visible) 1f else 0f
		}
	}

	/**
	 * Passes `mode` through unchanged; the sheet reports back through `onQualitySelected` with the
	 * same mode.
	 */
	fun showQualitySheet(mode: Int) {
		val pid = pluginId; val p = platform
		QualitySheetFragment().apply {
			arguments = Bundle().apply {
				putInt("mode", mode)
				putString("pluginId", pid)
				putString("platform", p)
			}
		}.show(supportFragmentManager, "qualitySheet")
	}

	fun seekTo(ms: Long) {
		// Seeks are ignored unless the player is Playing or Paused, so a drag during buffering or
		// idle does nothing.
		val s = playerController.playStateFlow.value
		if (s is PlayState.Playing || s is PlayState.Paused) {
			// Resumed before the seek: a seek leaves the player buffering, and a toggle while
			// buffering stops it.
			if (s is PlayState.Paused) playerController.togglePlayPause()
			playerController.seekTo(ms.toInt())
			// Updates the lyric views right after the seek instead of waiting for the position
			// flow.
			updateProgress(ms)
		}
	}

	/**
	 * Places the dialog just below the anchor. Example: density 2, anchor at window y 300 with
	 * height 100, top inset 50 and both insets 50 on an 1800 px root give top 350, available 1700,
	 * maxH 1054 and space 1302, so h is 1054 and top stays 350; with top 1400 the space is 252,
	 * below minH 400, so h becomes 400 and top moves up to 1000.
	 */
	fun showLyricAdjustDialog(anchor: android.view.View) {
		val density = resources.displayMetrics.density
		val loc = IntArray(2); anchor.getLocationInWindow(loc)
		var top = (loc[1] + anchor.height - topInset).coerceAtLeast(0)
		val containerH = binding.root.height - topInset - bottomInset
		val minH = (200 * density).toInt()
		val available = containerH.coerceAtLeast(minH)
		val maxH = (available * 0.62f).toInt()
		val hasEnoughSpace = available - top - (density * 24).toInt()
		// Height is the free space below the anchor, capped at 62% of the container and never less
		// than 200 dp.
		val h = minOf(maxH, maxOf(hasEnoughSpace, minH)).coerceAtLeast(minH)
		// Not enough room below the anchor: place the dialog above it instead
		if (hasEnoughSpace < minH) top = (top - h).coerceAtLeast(0)

		LyricAdjustFragment().apply {
			arguments = Bundle().apply {
				putInt("anchorTop", top)
				putInt("height", h)
				putInt("mode", 0)
			}
		}.show(supportFragmentManager, "lyricAdjust")
	}
}
