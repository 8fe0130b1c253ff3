/*
 * Runs a now-playing screen where a WebView page (flyFolia) draws the lyrics and background, while
 * native views hold the play controls, title, progress bar and quality label. applyAppearance
 * turns the stored settings into one JSON appearance object. On its first run with lyrics shown,
 * it also configures and loads the WebView, then pushes appearance, current track, lyrics and
 * clock in that order. After that, pushTrack and syncClock send only the piece that changed, and
 * both do nothing until webViewReady is set. A main-looper Handler running autoHideTask fades the
 * control bars out after idle time, and touches or toggles bring them back.
 */
package me.brinobex.music.main.playing;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;

import app.adapter.AboutPreferenceHandler;
import app.adapter.ActivityPanelRunnable;
import app.adapter.ArtistClickListener;
import app.adapter.ClickActionListener;
import app.adapter.ComponentActivityBase;
import app.adapter.DownloadResultConsumer;
import app.adapter.FoliaBackClickListener;
import app.adapter.FoliaBufferProgress;
import app.adapter.FoliaClickListener;
import app.adapter.FoliaMenuClickListener;
import app.adapter.FoliaPanelRunnable;
import app.adapter.FoliaPlayClickListener;
import app.adapter.FoliaPlayControlBinder;
import app.adapter.FoliaPlayingCallback;
import app.adapter.FoliaProgressUpdater;
import app.adapter.FoliaQualityLoader;
import app.adapter.FoliaViewModelFactory;
import adapter.FoliaWebChromeClient;
import app.adapter.FoliaWebViewClient;
import app.adapter.InitPlayingTask;
import app.adapter.LyricsMode;
import app.adapter.PaddingUpdater;
import app.adapter.PlaybackStateUpdater;
import app.adapter.PlayingFoliaClickListener;
import app.adapter.PlayingInitDataCoroutine;
import app.adapter.PlaylistFragmentOpener;
import app.adapter.ProgressSeekListener;
import app.adapter.VisibilityRunnable;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import ui.binding.ActivityFoliaPlayingBinding;

import app.download.SongDownloadTask;
import app.download.StoragePermissionCallback;

import app.music.entity.SongEntity;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import ui.insets.EdgeToEdgeHelper;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;

import app.lyric.LyricEntry;

import app.music.util.MediaItemsKt;

import me.brinobex.music.R;

import top.wangchenyan.common.permission.Permissioner;

import app.player.PlayState;
import app.player.PlayerControllerImpl;
import app.player.PlayerControls;

import app.plugin.QualityDetector;

import app.router.RouteRequest;
import app.router.Router;

import app.settings.AppSettings;

import app.ui.LazyViewBinding;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Now-playing screen that shows lyrics and background through the Folia WebView page
 * and pushes appearance, track and clock state to it.
 */
public final class FoliaPlayingActivity extends ComponentActivityBase implements QualitySheetFragment.QualitySelectListener, LyricAdjustFragment.LyricAdjustListener {
    /**
     * Not set by the constructor; getController throws while it is still null, so every method
     * that reads the player depends on it being assigned first.
     */
    public PlayerControllerImpl playerController;
    /**
     * Inflated on the first getBinding call, using the LayoutInflater that InflaterProvider
     * returns.
     */
    public final LazyViewBinding binding;
    public final Lazy controllerHolder;
    /**
     * Starts as an empty list rather than null, so the first WebView setup can call setLyrics even
     * before any lyrics have arrived.
     */
    public List<LyricEntry> lyrics;
    /**
     * pluginId and platform are copied into the quality sheet arguments and passed to
     * QualityDetector when naming the current quality; either may still be null.
     */
    public String pluginId;
    public String platform;
    /**
     * Combined with hideLyrics in applyAppearance: the WebView is shown only while visible is true
     * and hideLyrics is false.
     */
    public boolean visible;
    /**
     * Bound to the main looper so autoHideTask, which starts view animations, runs on the UI
     * thread.
     */
    public final Handler handler;
    public final ActivityPanelRunnable autoHideTask;
    /**
     * Shared by every fade and slide animation; the control points (0.4, 0.1) and (0, 1) give a
     * curve that settles slowly at the end.
     */
    public static final PathInterpolator interpolator = new PathInterpolator(0.4f, 0.1f, 0f, 1f);
    /**
     * setControlsVisible compares against this flag to skip animating to a state that is already
     * shown, and scheduleAutoHide only arms the timer while it is true.
     */
    public boolean controlsVisible = true;
    public boolean hideLyrics;
    /**
     * Set once, on the first applyAppearance call made with lyrics shown. It gates pushTrack and
     * syncClock and decides whether onDestroy must tear the WebView down.
     */
    public boolean webViewReady;
    public int seekProgress;
    public boolean seeking;
    /**
     * Insets are subtracted from the root view height in computePopupPosition, so they share its
     * pixel units.
     */
    public int topInset;
    public int bottomInset;

    public FoliaPlayingActivity() {
        super();
        // Reflection supplies the binding class, and the inflater is fetched only when the binding
        // is first read.
        this.binding = new LazyViewBinding<>(Reflection.getOrCreateKotlinClass(ActivityFoliaPlayingBinding.class), new InflaterProvider());
        this.controllerHolder = LazyKt.lazy(new FoliaViewModelFactory(0, this));
        this.lyrics = CollectionsKt.emptyList();
        this.handler = new Handler(Looper.getMainLooper());
        this.autoHideTask = new ActivityPanelRunnable(this);
    }

    /**
     * Fades and slides a view in or out.
     *
     * @param view          view to animate
     * @param visible       whether the view is shown
     * @param translationDp vertical offset in dp used while hidden
     */
    public static void animateVisibility(View view, boolean visible, float translationDp) {
        // Cancelling hands the new animation the current alpha and offset as its start. A
        // cancelled ViewPropertyAnimator does not run its end action, so a stale
        // VisibilityRunnable cannot undo the new target.
        view.animate().cancel();
        // Worked example: 24 dp at density 3 is 72 px. A positive offset parks the hidden view
        // below its place and a negative one parks it above.
        float offsetPx = SizeUtils.dp2px(translationDp);
        float alpha = visible ? 1f : 0f;
        float translation = visible ? 0f : offsetPx;
        // Only the show path sets visibility up front so the fade-in can be seen; the hide path
        // leaves the final visibility to the end action after 260 ms.
        if (visible) view.setVisibility(View.VISIBLE);
        view.animate().alpha(alpha).translationY(translation).setDuration(260L).setInterpolator(interpolator).withEndAction(new VisibilityRunnable(view, visible)).start();
    }

    /**
     * Shows or hides the control bars of the screen.
     *
     * @param activity the screen
     * @param z        whether the controls are shown
     */
    public static void setControlsVisible(FoliaPlayingActivity activity, boolean z) {
        // Returning early when nothing changes avoids restarting animations that are already
        // heading to the same state.
        if (activity.controlsVisible == z) return;
        activity.controlsVisible = z;
        // The bottom controls and the panel button slide down 24 dp when hidden; the close button
        // and the title slide up 12 dp.
        animateVisibility(activity.getBinding().llControls, z, 24f);
        animateVisibility(activity.getBinding().ivPanel, z, 24f);
        animateVisibility(activity.getBinding().ivClose, z, -12f);
        animateVisibility(activity.getBinding().llTitle, z, -12f);
    }

    /**
     * Builds the appearance from the settings and pushes it to the Folia page,
     * setting up the WebView on first use.
     */
    public final void applyAppearance() {
        // Computed from the state at call time. With hideLyrics true, all page work is skipped and
        // only the visibility and cover-layer updates at the end run.
        boolean webviewActive = visible && !hideLyrics;
        if (!hideLyrics) {
            FoliaLyricView folia = getBinding().flyFolia;
            AppSettings settings = AppSettings.INSTANCE;

            // The stored lyric style is 1-based; match it against the enum ordinal
            int lrcStyle = AppSettings.playingLrcStyle.getValue(settings, AppSettings.delegatedProperties[32]);
            // Linear search for the entry whose ordinal plus one equals the setting: a stored 2
            // picks the entry with ordinal 1. A stored 0, or a value past the last entry, ends the
            // loop with candidate null, and the next lines fall back to STILL.
            Iterator iterator = LyricsMode.entries.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (((LyricsMode) candidate).ordinal() + 1 != lrcStyle);
            LyricsMode lrcMode = (LyricsMode) candidate;
            if (lrcMode == null) lrcMode = LyricsMode.STILL;

            // A null result from fromValue means the stored style has no page background. The page
            // is then told to be transparent, and backgroundMode is left out of the object.
            PlayMode bgMode = PlayMode.Companion.fromValue(settings.getPlayingFoliaBgStyle2());
            boolean transparentBg = (bgMode == null);

            JSONObject appearance = new JSONObject();
            try {
            appearance.put("mode", lrcMode.value);
            appearance.put("transparent", transparentBg);
            appearance.put("hideTranslationSubtitle", !AppSettings.playingFoliaShowSubtitle.getValue(settings, AppSettings.delegatedProperties[46]));
            appearance.put("isDaylight", AppSettings.playingFoliaLightTheme.getValue(settings, AppSettings.delegatedProperties[35]));
            appearance.put("staticMode", AppSettings.playingFoliaStatic.getValue(settings, AppSettings.delegatedProperties[34]));
            // Percent settings are divided by 100.0 to give fractions; for example a stored 120
            // becomes 1.2 and a stored 35 becomes 0.35.
            appearance.put("lyricsFontScale", AppSettings.playingFoliaLyricScale.getValue(settings, AppSettings.delegatedProperties[36]) / 100.0);
            appearance.put("subtitleFontScale", AppSettings.playingFoliaSubtitleScale.getValue(settings, AppSettings.delegatedProperties[37]) / 100.0);
            appearance.put("visualizerOpacity", AppSettings.playingFoliaVisualOpacity.getValue(settings, AppSettings.delegatedProperties[38]) / 100.0);
            appearance.put("backgroundOpacity", AppSettings.playingFoliaBgOpacity.getValue(settings, AppSettings.delegatedProperties[39]) / 100.0);
            appearance.put("useCoverColorBg", AppSettings.playingFoliaCoverColor.getValue(settings, AppSettings.delegatedProperties[40]));
            appearance.put("disableGeometricBackground", AppSettings.playingFoliaNoGeometric.getValue(settings, AppSettings.delegatedProperties[41]));
            appearance.put("disableVignette", AppSettings.playingFoliaNoVignette.getValue(settings, AppSettings.delegatedProperties[42]));
            // labelFor turns a stored index into the option's key string and falls back to the
            // first option when the index is out of range.
            appearance.put("animationIntensity", FoliaOptions.labelFor(AppSettings.playingFoliaIntensity.getValue(settings, AppSettings.delegatedProperties[43]), FoliaOptions.intensityOptions));
            appearance.put("lyricsFontStyle", FoliaOptions.labelFor(AppSettings.playingFoliaLyricFont.getValue(settings, AppSettings.delegatedProperties[44]), FoliaOptions.fontOptions));
            appearance.put("subtitleFontStyle", FoliaOptions.labelFor(AppSettings.playingFoliaSubtitleFont.getValue(settings, AppSettings.delegatedProperties[45]), FoliaOptions.fontOptions));
            appearance.put("subtitleContentMode", FoliaOptions.labelFor(AppSettings.playingFoliaSubtitleContent.getValue(settings, AppSettings.delegatedProperties[47]), FoliaOptions.contentOptions));
            appearance.put("subtitleOverlayBackground", AppSettings.playingFoliaSubtitleGlow.getValue(settings, AppSettings.delegatedProperties[48]));
            appearance.put("subtitleUpcomingLyricsBlur", AppSettings.playingFoliaSubtitleBlur.getValue(settings, AppSettings.delegatedProperties[49]));
            appearance.put("subtitleOverlayOpacity", AppSettings.playingFoliaSubtitleOpacity.getValue(settings, AppSettings.delegatedProperties[50]) / 100.0);
            appearance.put("showHarmonySubtitle", AppSettings.playingFoliaHarmony.getValue(settings, AppSettings.delegatedProperties[51]));
            appearance.put("harmonySubtitleBackground", AppSettings.playingFoliaHarmonyGlow.getValue(settings, AppSettings.delegatedProperties[52]));

            // backgroundTunings.latent
            JSONObject bgTunings = new JSONObject();
            JSONObject latent = new JSONObject();
            latent.put("displayMode", FoliaOptions.labelFor(AppSettings.playingFoliaLatentDisplay.getValue(settings, AppSettings.delegatedProperties[53]), FoliaOptions.displayOptions));
            latent.put("colorSource", FoliaOptions.labelFor(AppSettings.playingFoliaLatentColor.getValue(settings, AppSettings.delegatedProperties[54]), FoliaOptions.colorOptions));
            latent.put("enhancedBeatResponse", AppSettings.playingFoliaLatentBeat.getValue(settings, AppSettings.delegatedProperties[55]));
            latent.put("overlayEnabled", AppSettings.playingFoliaLatentOverlay.getValue(settings, AppSettings.delegatedProperties[56]));
            latent.put("overlayOpacity", AppSettings.playingFoliaLatentOverlayOpacity.getValue(settings, AppSettings.delegatedProperties[57]) / 100.0);
            // This flag is always sent as false; no setting feeds it.
            latent.put("dynamicOnlyInPlayer", false);
            bgTunings.put("latent", latent);
            appearance.put("backgroundTunings", bgTunings);

            if (bgMode != null) {
                appearance.put("backgroundMode", bgMode.value);
            }
            } catch (JSONException e) {
                // org.json throws this only for a null key or a non-finite number.
                throw new IllegalStateException(e);
            }

            // Once set up, only the appearance is pushed here; track, lyrics and clock changes go
            // through pushTrack, LyricsUpdater and syncClock.
            if (this.webViewReady) {
                folia.setAppearance(appearance);
            } else {
                // The flag is set before the pushes below because pushTrack and syncClock return
                // at once while it is false.
                this.webViewReady = true;
                folia.setOnRenderStateChange(new FoliaPlayingCallback(0, this));
                WebSettings s = folia.getSettings();
                s.setJavaScriptEnabled(true);
                s.setDomStorageEnabled(true);
                // The page gets JavaScript and DOM storage, but no local file or content URI
                // access; it is loaded over the network.
                s.setAllowFileAccess(false);
                s.setAllowContentAccess(false);
                // A fully transparent WebView background lets the native flowBg layer show through
                // when the page is told to be transparent.
                folia.setBackgroundColor(0x00000000);
                folia.setVerticalScrollBarEnabled(false);
                folia.setOverScrollMode(View.OVER_SCROLL_NEVER);
                folia.setWebViewClient(new FoliaWebViewClient(folia));
                folia.setWebChromeClient(new FoliaWebChromeClient());
                // The pushes that follow start right after the load call, in the order appearance,
                // track, lyrics, clock.
                folia.loadUrl("https://folia.player.example/folia/pony.html");
                // Push look-and-feel then current track then lyrics.
                folia.setAppearance(appearance);
                // currentItem can be null when nothing is queued; in that case no track is pushed,
                // and syncClock reports a duration of 0.
                MediaItem current = (MediaItem) ((PlayerControllerImpl) this.getController()).currentItem.getValue();
                if (current != null) {
                    pushTrack(current);
                }

                folia.setLyrics(this.lyrics);
                syncClock(this.getPositionMs());
            }
        }
        // Visibility is reapplied on every call, including the hideLyrics path, so toggling that
        // flag and calling again hides or shows the page.
        this.getBinding().flyFolia.setVisibility(webviewActive ? View.VISIBLE : View.GONE);

        // The background layer is covered only while Folia draws its own background
        boolean isFoliaCoversLayer = false;
        // The native background is marked covered only while the page is shown and draws a
        // background mode; in every other case flowBg stays uncovered.
        if (webviewActive) {
            PlayMode foliaBgMode = PlayMode.Companion.fromValue(AppSettings.INSTANCE.getPlayingFoliaBgStyle2());
            isFoliaCoversLayer = (foliaBgMode != null);
        }
        this.getBinding().flowBg.setCoveredByLayer(isFoliaCoversLayer);
    }

    /**
     * Re-anchors the page clock when it has drifted from the player or the play state changed.
     *
     * @param positionMs current player position
     */
    public final void syncClock(long positionMs) {
        // The page clock is untouched until the WebView has been set up.
        if (!this.webViewReady) return;

        MediaItem item = (MediaItem) ((PlayerControllerImpl) this.getController()).currentItem.getValue();
        // A missing item or missing metadata leaves the duration at 0.
        long durationMs = 0L;
        if (item != null && item.mediaMetadata != null) {
            durationMs = MediaItemsKt.getDuration(item.mediaMetadata);
        }
        FoliaLyricView folia = this.getBinding().flyFolia;
        PlayState playState = (PlayState) ((PlayerControllerImpl) this.getController()).playState.getValue();
        boolean isPlaying = playState instanceof PlayState.Playing;
        // The speed percent is clamped to 50..200 and then scaled: 150 gives 1.5, and a stored 300
        // becomes 2.0.
        float rate = RangesKt.coerceIn((int) AppSettings.playbackSpeedPercent.getValue(AppSettings.INSTANCE, AppSettings.delegatedProperties[15]), 50, 200) / 100f;

        // Estimates the page's clock now: while it plays, it moved by elapsed wall time times its
        // rate. For example, anchored at 10000 ms, 500 ms ago, at rate 1.5, the estimate is 10750
        // ms.
        long currentWebviewPos = folia.positionMs;
        if (folia.playing) {
            currentWebviewPos = currentWebviewPos + (long) ((float) (System.currentTimeMillis() - folia.anchoredAtMs) * folia.playbackRate);
        }

        // A push happens when the page is not ready, when either side is not playing, when the
        // rate or duration changed, or when the estimate is 120 ms or more off. During steady
        // matched playback within that tolerance, nothing is sent.
        if (!folia.ready || !isPlaying || !folia.playing || rate != folia.playbackRate || durationMs != folia.durationMs || Math.abs(currentWebviewPos - positionMs) >= 120L) {
            // The new anchor is stored on the view before buildPlaybackState reads these fields,
            // so the assignments must come first.
            folia.positionMs = positionMs;
            folia.anchoredAtMs = System.currentTimeMillis();
            folia.durationMs = durationMs;
            folia.playing = isPlaying;
            folia.playbackRate = rate;

            try {
            JSONObject state = new JSONObject();
            state.put("clock", folia.buildPlaybackState());
            folia.pushToPage(state);
            } catch (JSONException e) {
                // org.json throws this only for a null key or a non-finite number.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Pushes the title, artist, seed and cover of a track to the Folia page.
     *
     * @param matched the current media item
     */
    public final void pushTrack(MediaItem matched) {
        if (!this.webViewReady) return;

        FoliaLyricView folia = this.getBinding().flyFolia;
        // A missing title or artist is stored as null rather than as text.
        folia.title = matched.mediaMetadata.title != null ? matched.mediaMetadata.title.toString() : null;
        folia.artist = matched.mediaMetadata.artist != null ? matched.mediaMetadata.artist.toString() : null;
        String str = MediaItemsKt.getCoverUrl(matched);
        // The song id is sent as a string seed.
        String seed = String.valueOf(MediaItemsKt.getSongId(matched));
        folia.seed = seed;
        // The cover is sent through the page's cover endpoint, with the original cover URL
        // percent-encoded into the query so its own separators stay intact.
        folia.coverUrl = "https://folia.player.example/cover?u=" + Uri.encode(str);

        try {
        JSONObject state = new JSONObject();
        // buildMetadata reads the title, artist, seed and cover fields just assigned.
        state.put("track", folia.buildMetadata());
        folia.pushToPage(state);
        } catch (JSONException e) {
            // org.json throws this only for a null key or a non-finite number.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the player controller; it must have been set.
     */
    public final PlayerControls getController() {
        PlayerControllerImpl playerController = this.playerController;
        if (playerController == null) {
            // throwUninitializedPropertyAccessException always throws, naming the field, so the
            // following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }
        return playerController;
    }

    /**
     * Returns the view binding of the screen.
     */
    public final ActivityFoliaPlayingBinding getBinding() {
        return (ActivityFoliaPlayingBinding) this.binding.getValue();
    }

    /**
     * Returns the player position, never negative.
     */
    public final long getPositionMs() {
        long pos = ((PlayerControllerImpl) this.getController()).getPlayer().getCurrentPosition();
        // A negative player position is reported as 0, so syncClock never anchors the page before
        // the start of the track.
        return pos < 0L ? 0L : pos;
    }

    /**
     * Computes the top offset and height of a popup opened from the given view.
     *
     * @param view the view the popup is anchored to
     */
    public final Pair<Integer, Integer> computePopupPosition(View view) {
        // Worked example: density 3, a 2400 px root and insets of 100 and 50 give min 780, max
        // 2250 and expand 1620. An anchor at window y 1900 then gives top = 1900 - 100 - 1620 =
        // 180, which lies inside 0..630.
        float density = this.getResources().getDisplayMetrics().density;
        int min = (int) (260f * density);
        int max = this.getBinding().rootView.getHeight() - this.topInset - this.bottomInset;
        // When the free height is below the 260 dp minimum, max is raised to min. This keeps both
        // coerceIn ranges valid (Kotlin throws if the lower bound exceeds the upper), and the
        // popup keeps its minimum height.
        if (max < min) max = min;
        int expand = RangesKt.coerceIn((int) (max * 0.72f), min, max);
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        // The popup is placed to end just above the anchor, measured below the top inset, and is
        // clamped so it never starts above 0 or runs past the free height.
        int top = RangesKt.coerceIn(loc[1] - this.topInset - expand, 0, max - expand);
        return new Pair<>(top, expand);
    }

    /**
     * Restarts the timer that hides the controls when auto-hide is enabled.
     */
    public final void scheduleAutoHide() {
        // Any pending hide is removed first, so at most one is queued and each call restarts the
        // 3000 ms wait.
        this.handler.removeCallbacks(this.autoHideTask);
        if (this.controlsVisible && AppSettings.playingLrcAutoHide.getValue(AppSettings.INSTANCE, AppSettings.delegatedProperties[30])) {
            this.handler.postDelayed(this.autoHideTask, 3000L);
        }
    }

    /**
     * Shows the quality sheet.
     *
     * @param mode 0 for playback quality, 1 for download quality
     */
    public final void showQualitySheet(int mode) {
        QualitySheetFragment fragment = new QualitySheetFragment();
        Bundle args = new Bundle();
        // The mode is passed through the arguments; onQualitySelected later receives a mode and
        // acts on 1 as download and anything else as playback.
        args.putInt("mode", mode);
        args.putString("pluginId", this.pluginId);
        args.putString("platform", this.platform);
        fragment.setArguments(args);
        fragment.show(this.getSupportFragmentManager(), "qualitySheet");
    }

    /**
     * Updates the play controls for a new play state.
     *
     * @param playState the current play state
     */
    public final void updateMode(PlayState playState) {
        // Play is disabled, and the spinner shown, only while buffering.
        this.getBinding().flPlay.setEnabled(!Intrinsics.areEqual(playState, PlayState.Buffering.INSTANCE));
        this.getBinding().ivPlay.setSelected(playState instanceof PlayState.Playing);
        this.getBinding().loadingProgress.setVisibility(playState.equals(PlayState.Buffering.INSTANCE) ? View.VISIBLE : View.GONE);

        // Sync clock to Folia when play state changes
        this.syncClock(this.getPositionMs());
    }

    /**
     * Updates the label that shows the playback quality.
     */
    public final void updateQualityLabel() {
        String quality = AppSettings.INSTANCE.getPlaySoundQuality2();
        String found = QualityDetector.INSTANCE.findDisplayName(this.pluginId, this.platform, quality);
        // When QualityDetector has no name for the plugin, platform and key pair, fixed labels
        // keyed by quality are used, and any unlisted key gets the last label.
        if (found == null) {
            switch (quality) {
                case "standard":
                    found = "标准";
                    break;
                case "higher":
                    found = "较高";
                    break;
                case "exhigh":
                    found = "HQ";
                    break;
                case "sky":
                case "jyeffect":
                    found = "环绕声";
                    break;
                case "hires":
                    found = "Hi-Res";
                    break;
                case "lossless":
                    found = "SQ";
                    break;
                default:
                    found = "母带";
                    break;
            }
        }
        this.getBinding().tvQualityState.setText(found);
    }

    /**
     * Re-applies the Folia appearance.
     */
    @Override
    public final void onRefresh() {
        this.applyAppearance();
    }

    /**
     * A touch while the controls are hidden only brings them back; any touch restarts the auto-hide timer.
     *
     * @param ev the touch event
     */
    @Override
    public final boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        // The first tap on hidden controls is consumed without calling super, so it only reveals
        // the bars and cannot also press a button beneath.
        if (ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN && !this.controlsVisible) {
            this.handler.removeCallbacks(this.autoHideTask);
            setControlsVisible(this, true);
            this.scheduleAutoHide();
            return true;
        }
        boolean dispatched = super.dispatchTouchEvent(ev);
        // A tap while the controls are visible still reaches the views and then restarts the idle
        // timer.
        if (ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            this.scheduleAutoHide();
        }
        return dispatched;
    }

    /**
     * Shows the controls, or hides them right away when auto-hide is enabled.
     *
     * @param z whether the controls should be hidden
     */
    @Override
    public final void onToggleMode(boolean z) {
        // A false argument always reveals the controls and rearms the timer. A true argument hides
        // them only when they are visible and auto-hide is enabled; otherwise nothing happens.
        if (!z) {
            this.handler.removeCallbacks(this.autoHideTask);
            setControlsVisible(this, true);
            this.scheduleAutoHide();
            return;
        }
        if (this.controlsVisible && AppSettings.playingLrcAutoHide.getValue(AppSettings.INSTANCE, AppSettings.delegatedProperties[30])) {
            setControlsVisible(this, false);
        }
    }

    /**
     * Shows the playback quality sheet.
     */
    @Override
    public final void onDismissRequest() {
        this.showQualitySheet(0);
    }

    /**
     * Re-lays out the screen after a configuration change.
     *
     * @param newConfig the new configuration
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posting defers FoliaPanelRunnable to a later turn of the message loop instead of running
        // it inside this callback.
        this.getBinding().rootView.post(new FoliaPanelRunnable(this));
    }

    /**
     * Sets up the layout, insets, click listeners and the observers of the player.
     *
     * @param bundle saved instance state
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(this.getBinding().rootView);

        // The existing edgeHelper is reused if one is already present.
        EdgeToEdgeHelper helper = this.edgeHelper;
        if (helper == null) {
            helper = new EdgeToEdgeHelper(this);
            this.edgeHelper = helper;
        }
        helper.setStatusBarVisible(false);
        helper.refreshLayout();

        PaddingUpdater updater = new PaddingUpdater(this);
        // Insets already on the window are applied now; the listener registered next only covers
        // later inset dispatches.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this.getBinding().llContent);
        if (insets != null) {
            updater.applyInsets(insets);
        }
        ViewCompat.setOnApplyWindowInsetsListener(this.getBinding().llContent, new AboutPreferenceHandler(updater));

        this.getBinding().ivClose.setOnClickListener(new FoliaBackClickListener(0, this));
        this.getBinding().ivPanel.setOnClickListener(new ClickActionListener(0, this));
        this.getBinding().tvQualityState.setOnClickListener(new FoliaClickListener(0, this));

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FoliaPlayControlBinder(this, null));

        this.getBinding().ivMode.setOnClickListener(new ArtistClickListener(0, this));
        this.getBinding().flPlay.setOnClickListener(new FoliaPlayClickListener(this));
        this.getBinding().ivPrev.setOnClickListener(new PlayingFoliaClickListener(this, 0));
        this.getBinding().ivNext.setOnClickListener(new FoliaMenuClickListener(this));
        this.getBinding().ivPlaylist.setOnClickListener(new PlaylistFragmentOpener(this));
        this.getBinding().sbProgress.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        // When lyrics are shown, this first setup calls getController, so playerController must
        // already be assigned by this point.
        this.applyAppearance();

        PlaybackStateUpdater update = new PlaybackStateUpdater(this);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitPlayingTask(update, null, this));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayingInitDataCoroutine(this, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FoliaProgressUpdater(this, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FoliaBufferProgress(this, null));

        // The stored quality's label is shown immediately, before FoliaQualityLoader is launched.
        this.updateQualityLabel();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FoliaQualityLoader(this, null));
    }

    /**
     * Cancels the auto-hide timer and tears down the Folia WebView.
     */
    @Override
    public final void onDestroy() {
        // Removing the callback first means no hide animation runs on views of a destroyed
        // activity.
        this.handler.removeCallbacks(this.autoHideTask);
        super.onDestroy();
        // Only a WebView that applyAppearance set up is torn down. Loading a blank page before
        // destroy leaves the old page's content behind first.
        if (this.webViewReady) {
            WebView webView = this.getBinding().flyFolia;
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.destroy();
        }
    }

    /**
     * Cancels the auto-hide timer while paused.
     */
    @Override
    public final void onPause() {
        // No hide fires while paused; onResume arms the timer again.
        this.handler.removeCallbacks(this.autoHideTask);
        super.onPause();
    }

    /**
     * Restarts the auto-hide timer.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.scheduleAutoHide();
    }

    /**
     * Opens the sound effect page.
     */
    @Override
    public final void onReset() {
        RouteRequest.Builder request = Router.requestBuilder(this);
        // The sound effect page is opened by path through the router.
        request.uri = Uri.parse("/sound_effect");
        request.dispatch();
    }

    /**
     * Shows the download quality sheet unless the current song is a local one.
     */
    @Override
    public final void onApply() {
        MediaItem song = (MediaItem) ((PlayerControllerImpl) this.getController()).currentItem.getValue();
        if (song == null) return;
        // Items for which MediaItemsKt.isUnnumbered is true get a toast instead of the download
        // sheet.
        if (MediaItemsKt.isUnnumbered(song)) {
            ToastUtils.showShort(R.string.playing_download_local);
            return;
        }
        this.showQualitySheet(1);
    }

    /**
     * Handles a quality picked in the quality sheet.
     *
     * @param str      the chosen quality key
     * @param mode     1 to download the current song, otherwise to change the playback quality
     * @param platform display name of the chosen quality
     */
    @Override
    public final void onQualitySelected(String str, int mode, String platform) {
        if (mode == 1) {
            // The chosen download quality is stored first, and the download task is given the
            // value read back from settings.
            AppSettings.downloadSoundQuality.setValue(AppSettings.INSTANCE, AppSettings.delegatedProperties[1], str);
            MediaItem current = (MediaItem) ((PlayerControllerImpl) this.getController()).currentItem.getValue();
            if (current == null) return;
            SongEntity songEntity = MediaItemsKt.toSongEntity(current);
            DownloadResultConsumer cb = new DownloadResultConsumer(this, songEntity, 0);
            String path = AppSettings.INSTANCE.getDownloadSoundQuality2();
            SongDownloadTask download = new SongDownloadTask(this, songEntity, path, cb);
            // From API 29 the download starts at once; older versions request storage permission
            // first and start the download from the permission callback.
            if (Build.VERSION.SDK_INT >= 29) {
                download.invoke();
            } else {
                Permissioner.requestStoragePermission(this, new StoragePermissionCallback(download));
            }
        } else if (!AppSettings.INSTANCE.getPlaySoundQuality2().equals(str)) {
            AppSettings.playSoundQuality.setValue(AppSettings.INSTANCE, AppSettings.delegatedProperties[0], str);
            this.updateQualityLabel();
            ToastUtils.showShort(this.getString(R.string.playing_quality_changed, platform));
        }
    }

    /**
     * Supplies the activity's LayoutInflater to LazyViewBinding when the binding is first read.
     */
    private final class InflaterProvider extends Lambda implements Function0 {
        InflaterProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            LayoutInflater inflater = FoliaPlayingActivity.this.getLayoutInflater();
            return inflater;
        }
    }
}
