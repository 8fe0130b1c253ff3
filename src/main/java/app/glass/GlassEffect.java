/*
 * Maintains one shared window snapshot for glass overlays. It finds the content root above a given
 * view, draws a scaled-down copy of that root into a bitmap, and hands the result with a blur
 * radius to a GlassSnapshotCapture. attach binds a root and installs scroll listeners. Scroll
 * callbacks feed onScrolledBy, which accumulates offset, publishes it through GlassSnapshot and
 * may call refresh. refresh throttles by time, scroll distance and window visibility, rescans
 * scroll containers, hides registered overlays while drawing, and clips drawing to merged regions
 * around them. All state is static; the Handler posts to the main looper.
 */
package app.glass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppSettings;
import app.wallpaper.CodePointDecoder;
import app.wallpaper.MediaType;
import app.wallpaper.WallpaperManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.brinobex.music.R;
import me.brinobex.music.theme.ThemeStore;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlin.jvm.internal.Ref;

/**
 * 整窗口快照：把内容根视图缩小后用 [View.draw] 画进 bitmap，再交给后台模糊，
 * 所有玻璃浮层共用这一份快照。滚动时按时间间隔和位移节流重抓。
 */
public final class GlassEffect {
    public static final GlassEffect INSTANCE = new GlassEffect();

    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob((Job) null)));

    public static View attachedView;
    public static ScrollChangedListener scrollListener;
    /**
     * This handler only posts or cancels refreshTask, which performs delayed, non-forced
     * refreshes.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static Bitmap snapshotBitmap;
    public static Bitmap blurBitmap;
    public static final Bitmap[] blurBuffers = new Bitmap[2];
    public static int blurBufferIndex;

    /** 需要随快照重绘的玻璃视图；抓快照时先移出画面。 */
    public static final ArrayList<WeakReference<View>> invalidateTargets = new ArrayList<>();

    /** 已挂上滚动监听的容器。 */
    public static final ArrayList<WeakReference<View>> scrollListenedViews = new ArrayList<>(4);
    /** 扫描滚动容器时的临时列表。 */
    public static final ArrayList<View> scrollableViews = new ArrayList<>(4);

    /**
     * A forced refresh runs when a RecyclerView reaches scroll state 0 (idle), and each vertical
     * step dy is reported to onScrolledBy.
     */
    public static final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == 0) {
                GlassEffect.refresh(true);
            }
        }

        @Override
        public final void onScrolled(RecyclerView view, int dx, int dy) {
            GlassEffect.INSTANCE.onScrolledBy(dy);
        }
    };
    public static final ScrollChangeListener windowScrollListener = new ScrollChangeListener();
    public static final RefreshRunnable refreshTask = new RefreshRunnable();

    public static final int[] rootLocation = new int[2];
    public static final int[] viewLocation = new int[2];
    /** 各浮层外扩后的脏矩形，按下标复用。 */
    public static final ArrayList<RectF> dirtyRects = new ArrayList<>(4);
    /** 合并后的裁剪区，按下标复用。 */
    public static final ArrayList<RectF> clipRects = new ArrayList<>(4);

    /**
     * capturing is set for the length of a capture, and a refresh call made meanwhile only raises
     * pendingRefresh. In this class it is cleared only when the bitmap can't be made or drawing
     * throws.
     */
    public static boolean capturing;
    public static boolean pendingRefresh;
    public static long lastCaptureTime;
    /**
     * These are reset on every root change: the minimum gap in ms between non-forced captures, and
     * the scroll distance in px that triggers a refresh.
     */
    public static long refreshIntervalMs = 120L;
    public static float maxScrollDeltaValue = 90.0f;
    public static int scrollAccumulator;
    public static long nextScanTime;
    public static float offsetBase;
    /**
     * scrollY sums scroll deltas since the last root change, and lastRefreshY is the baseline that
     * distance is measured from. lastScrollTime is the uptime of the last nonzero delta.
     */
    public static float scrollY;
    public static float lastRefreshY;
    public static long lastScrollTime;

    /** 按设置档位取模糊半径：磨砂用 alphas × 16，液态用 radiusSteps。 */
    public static final float[] alphas = {1.0f, 0.6f, 0.4f};
    public static final float[] radiusSteps = {3.0f, 5.5f, 8.0f};

    /**
     * 把快照挂到 [parent] 所在窗口的内容根视图上；换了根视图就重绑滚动监听并重置滚动状态。
     */
    public static void attach(FrameLayout parent) {
        // A detached view has no window root to snapshot, so nothing changes.
        if (!parent.isAttachedToWindow()) {
            return;
        }
        View root = parent;
        // The loop climbs parents until it finds android.R.id.content. If none is found, the
        // topmost View ancestor becomes the root.
        while (root.getParent() instanceof View) {
            ViewParent parent2 = root.getParent();
            root = (View) parent2;
            if (root.getId() == android.R.id.content) {
                break;
            }
        }
        boolean changed = attachedView != root;
        if (changed) {
            // 切到不同 root：拿掉旧 root 的全局滚动监听和各滚动容器上的监听。
            if (attachedView != null) {
                ScrollChangedListener it = scrollListener;
                if (it != null) {
                    attachedView.getViewTreeObserver().removeOnScrollChangedListener(it);
                    scrollListener = null;
                }
            }
            // Containers are held weakly, so ones already collected are skipped.
            for (WeakReference<View> ref : scrollListenedViews) {
                View view = ref.get();
                if (view instanceof RecyclerView) {
                    ((RecyclerView) view).removeOnScrollListener(recyclerScrollListener);
                } else if (view != null) {
                    view.setOnScrollChangeListener(null);
                }
            }
            scrollListenedViews.clear();
        }
        attachedView = root;
        GlassSnapshot.snapshotView = new WeakReference<>(root);
        // The accumulator resets even when reattaching to the same root; the scroll baseline
        // resets only on a change.
        scrollAccumulator = 0;
        if (changed) {
            scrollY = 0f;
            lastRefreshY = 0f;
            lastScrollTime = 0L;
            nextScanTime = 0L;
            offsetBase = 0.0f;
            refreshIntervalMs = 120L;
            maxScrollDeltaValue = 90.0f;
            // 在根视图上挂全局滚动监听。
            ScrollChangedListener scrollChangedListener = new ScrollChangedListener();
            root.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            scrollListener = scrollChangedListener;
            // This runs on a later main-loop turn, giving a root that is still zero-sized now,
            // which refresh skips, another chance to be captured.
            root.post(new ForcedRefreshRunnable());
        }
        // The refresh is forced so the time throttle can't hold back the first capture for a root.
        refresh(true);
    }

    /** 递归收集竖向滚动的 RecyclerView / NestedScrollView / ScrollView。 */
    public static void collectScrollables(View view) {
        // Only a vertically scrolling LinearLayoutManager qualifies. Other RecyclerViews fall
        // through, and their children are searched.
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) view).getLayoutManager();
            LinearLayoutManager manager;
            if (layoutManager instanceof LinearLayoutManager) {
                manager = (LinearLayoutManager) layoutManager;
            } else {
                manager = null;
            }
            if (manager != null && manager.canScrollVertically()) {
                scrollableViews.add(view);
                // Once a container is collected its children are not searched, so scrollers nested
                // inside it get no listener.
                return;
            }
        } else if (view instanceof NestedScrollView || view instanceof ScrollView) {
            scrollableViews.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectScrollables(group.getChildAt(i));
            }
        }
    }

    /** 尺寸对得上就复用，否则新建 ARGB_8888；[recycleOld] 时先回收旧图。建不出来返回 null。 */
    public static Bitmap ensureBitmap(Bitmap bitmap, int width, int height, boolean recycleOld) {
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        // When recycleOld is false, a mismatched old bitmap is left for the caller to handle.
        if (recycleOld && bitmap != null) {
            if (bitmap.isRecycled()) {
                bitmap = null;
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        try {
            // Out-of-memory and other errors return null instead of throwing.
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void invalidateAll() {
        // Cleared references are skipped here but not removed from the list.
        for (WeakReference<View> ref : invalidateTargets) {
            View view = ref.get();
            if (view != null) {
                view.invalidate();
            }
        }
        WeakViewRegistry.invalidateAll();
    }

    /** 累计滚动位移，位移超过阈值就重抓快照。 */
    public final void onScrolledBy(int dy) {
        // Zero deltas are ignored, so a horizontal-only change reported by ScrollChangeListener
        // does nothing.
        if (dy != 0) {
            scrollY += (float) dy;
            lastScrollTime = SystemClock.uptimeMillis();
            // This is the distance moved since the baseline, which fillParams turns into
            // scrollPosition. For example, scrollY 150 and lastRefreshY 100 give 50.
            GlassSnapshot.clampOffset = scrollY - lastRefreshY;
            invalidateAll();
            // Past 90 px by default (for example 100 − 0 = 100 > 90), a non-forced refresh is
            // requested, which the time throttle can still defer.
            if (Math.abs(scrollY - lastRefreshY) > maxScrollDeltaValue) {
                refresh(false);
            }
        }
    }

    /**
     * 抓窗口 bitmap + 算脏矩形 + 派后台模糊。
     */
    public static void refresh(boolean force) {
        View view = attachedView;
        if (view == null) {
            return;
        }
        // With both glass styles off, the queued refresh is cancelled and the published snapshot
        // is cleared. Bumping snapshotTime marks the change for readers.
        if (!AppSettings.INSTANCE.getGlassFrosted2() && !AppSettings.INSTANCE.getGlassLiquid2()) {
            handler.removeCallbacks(refreshTask);
            GlassSnapshot.bitmap = null;
            GlassSnapshot.clampLimit = Float.MAX_VALUE;
            GlassSnapshot.clampOffset = 0.0f;
            GlassSnapshot.snapshotTime++;
            return;
        }
        // A zero-sized root can't be drawn.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (capturing) {
            pendingRefresh = true;
            return;
        }
        long sinceLast = SystemClock.uptimeMillis() - lastCaptureTime;
        // A non-forced call made within refreshIntervalMs of the last capture is rescheduled for
        // the remaining time. For example, 40 ms after a capture with a 120 ms interval, the task
        // runs in 80 ms.
        if (!force && sinceLast < refreshIntervalMs) {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, refreshIntervalMs - sinceLast);
            return;
        }
        if (!force) {
            // 滚动活跃且位移不大，延后重抓，避免滚动中每帧都抓快照。
            if (SystemClock.uptimeMillis() - lastScrollTime < 260 && Math.abs(GlassEffect.scrollY - lastRefreshY) < maxScrollDeltaValue) {
                handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask, refreshIntervalMs);
                return;
            }
        }
        // 窗口不可见时跳过，免得抓到一片全黑 bitmap；过一个刷新间隔再试。
        if (view.getWindowVisibility() != 0) {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, refreshIntervalMs);
            return;
        }
        ArrayList<View> scrollables = scrollableViews;
        ArrayList<WeakReference<View>> listened = scrollListenedViews;
        View scanRoot = attachedView;
        if (scanRoot != null) {
            long now = SystemClock.uptimeMillis();
            if (now >= nextScanTime) {
                // 最多每 700ms 重扫一次滚动容器，给新出现的容器挂监听。
                nextScanTime = now + 700;
                // Entries matched by the CodePointDecoder(0) predicate are dropped before the
                // check for which containers already have a listener.
                CollectionsKt.removeAll(listened, new CodePointDecoder(0));
                scrollables.clear();
                collectScrollables(scanRoot);
                for (View it : scrollables) {
                    boolean alreadyListened = false;
                    // The identity lookup over the weak refs keeps the same listener from being
                    // added twice to one container.
                    for (WeakReference<View> ref : listened) {
                        if (ref.get() == it) {
                            alreadyListened = true;
                            break;
                        }
                    }
                    if (alreadyListened) {
                        continue;
                    }
                    if (it instanceof RecyclerView) {
                        ((RecyclerView) it).addOnScrollListener(recyclerScrollListener);
                    } else {
                        it.setOnScrollChangeListener(windowScrollListener);
                    }
                    listened.add(new WeakReference<>(it));
                }
                scrollables.clear();
            }
        }
        ArrayList<RectF> clips = clipRects;
        int[] viewLoc = viewLocation;
        int[] rootLoc = rootLocation;
        // Any queued delayed refresh is cancelled because a capture happens now.
        handler.removeCallbacks(refreshTask);
        View capture = attachedView;
        // attachedView is read again, so size and visibility are checked again before drawing.
        if (capture == null || capture.getWidth() == 0 || capture.getHeight() == 0 || capture.getWindowVisibility() != 0) {
            return;
        }
        lastCaptureTime = SystemClock.uptimeMillis();
        capturing = true;
        // The scale is at most 1/3 and keeps the longer side near 512 px. For example, a 1080x2400
        // root gives 512/2400 ≈ 0.213, so the bitmap is about 230x512.
        float scale = Math.min(0.33333334f, 512.0f / Math.max(capture.getWidth(), capture.getHeight()));
        int srcW = Math.max(1, (int) (capture.getWidth() * scale));
        int srcH = Math.max(1, (int) (capture.getHeight() * scale));
        // With recycleOld true, a size change frees the previous snapshot bitmap.
        Bitmap ensure = ensureBitmap(snapshotBitmap, srcW, srcH, true);
        snapshotBitmap = ensure;
        if (ensure == null) {
            capturing = false;
            return;
        }
        Bitmap snapshot = ensure;
        Canvas canvas = new Canvas(snapshot);
        // The background colour is filled first so areas nothing draws over are not transparent.
        canvas.drawColor(capture.getContext().getColor(R.color.common_background_color));
        // Drawing below uses root pixel coordinates, and this scale maps them into the small
        // bitmap.
        canvas.scale(scale, scale);
        if (ThemeStore.getSettings().mediaType != MediaType.Video) {
            // 非视频壁纸时，先把壁纸层按它在窗口里的位置画进快照。
            ArrayList wallpaperLayers = WallpaperManager.layers;
            // The wallpaper view is found by its tag and translated by its offset from the root,
            // because View.draw paints at the view's own origin.
            View wallpaper = capture.findViewWithTag("wallpaper-layer");
            if (wallpaper != null && wallpaper.getVisibility() == 0 && wallpaper.getWidth() > 0) {
                capture.getLocationInWindow(rootLoc);
                wallpaper.getLocationInWindow(viewLoc);
                int saved = canvas.save();
                canvas.translate(viewLoc[0] - rootLoc[0], viewLoc[1] - rootLoc[1]);
                try {
                    wallpaper.draw(canvas);
                } catch (Throwable ignored) {
                }
                canvas.restoreToCount(saved);
            }
        }
        long startTime = SystemClock.uptimeMillis();
        // This is scrollY as of this capture, and it is passed on with the snapshot.
        float scrollSnapshot = scrollY;
        // 抓之前把玻璃浮层移出画面，免得抓到玻璃自己。
        ArrayList<View> alive = new ArrayList<>();
        for (WeakReference<View> ref : invalidateTargets) {
            View it = ref.get();
            if (it != null) {
                alive.add(it);
            }
        }
        ArrayList<View> targets = new ArrayList<>();
        // Only attached overlays with visibility 0 are hidden and given dirty regions.
        for (View it : alive) {
            if (it.isAttachedToWindow() && it.getVisibility() == 0) {
                targets.add(it);
            }
        }
        ArrayList<Float> savedTranslations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(targets, 10));
        for (View it : targets) {
            savedTranslations.add(Float.valueOf(it.getTranslationY()));
        }
        // Translating by one pixel past the root's height moves each overlay fully below the
        // captured area.
        float hidePush = capture.getHeight() + 1.0f;
        capture.getLocationInWindow(rootLoc);
        // 每个浮层四周外扩 170px 作为脏矩形，之后只重画这些区域。
        int rectCount = 0;
        for (View it : targets) {
            it.getLocationInWindow(viewLoc);
            float bx = viewLoc[0] - rootLoc[0] - 170.0f;
            float by = viewLoc[1] - rootLoc[1] - 170.0f;
            // Regions whose top-left corner lies right of or below the root are dropped.
            if (bx < capture.getWidth() && by < capture.getHeight()) {
                while (dirtyRects.size() <= rectCount) {
                    dirtyRects.add(new RectF());
                }
                // The margin is 170 px on each side, so 340 px is added to width and height. For
                // example, an overlay at (0, 2000) sized 1080x200 gives (-170, 1830)–(1250, 2370).
                dirtyRects.get(rectCount).set(bx, by, it.getWidth() + bx + 340.0f, it.getHeight() + by + 340.0f);
                rectCount++;
            }
        }
        // 相距不到 24px 的脏矩形并进同一个裁剪区，其余各自成区。
        int dirtyCount = 0;
        for (int i = 0; i < rectCount; i++) {
            RectF r = dirtyRects.get(i);
            int hit = -1;
            // This is a first-fit merge: each region joins the first clip within 24 px and grows
            // it to their union. A grown clip is not re-checked against earlier clips, so clips
            // can still overlap.
            for (int index = 0; index < dirtyCount; index++) {
                RectF clip = clips.get(index);
                if (r.left <= clip.right + 24.0f && r.right >= clip.left - 24.0f && r.top <= clip.bottom + 24.0f && r.bottom >= clip.top - 24.0f) {
                    hit = index;
                    break;
                }
            }
            if (hit < 0) {
                while (clips.size() <= dirtyCount) {
                    clips.add(new RectF());
                }
                clips.get(dirtyCount).set(r);
                dirtyCount++;
            } else {
                RectF m = clips.get(hit);
                m.set(Math.min(m.left, r.left), Math.min(m.top, r.top), Math.max(m.right, r.right), Math.max(m.bottom, r.bottom));
            }
        }
        Ref.LongRef trackTime = new Ref.LongRef();
        for (View it : targets) {
            // 把浮层挪到根视图下方之外，画完再还原。
            it.setTranslationY(hidePush);
        }
        Throwable captureError = null;
        try {
            // 裁剪 canvas 只画脏矩形。
            for (int ri = 0; ri < dirtyCount; ri++) {
                int saved = canvas.save();
                canvas.clipRect(clips.get(ri));
                // Each pass draws the whole root hierarchy, and the clip limits what lands in the
                // bitmap.
                capture.draw(canvas);
                canvas.restoreToCount(saved);
            }
            // 没有脏矩形就整张画。
            if (dirtyCount == 0) {
                capture.draw(canvas);
            }
            // The elapsed time is measured from startTime, which is taken after the wallpaper
            // pass, and is recorded only when drawing succeeds.
            trackTime.element = SystemClock.uptimeMillis() - startTime;
        } catch (Throwable e) {
            captureError = e;
        } finally {
            // The finally block puts overlays back even if drawing throws; savedTranslations lines
            // up with targets by index.
            for (int index = 0; index < targets.size(); index++) {
                targets.get(index).setTranslationY(savedTranslations.get(index).floatValue());
            }
        }
        // A failed draw removes the global listener, drops the queued refresh and nulls
        // attachedView. refresh then returns early until attach is called again.
        if (captureError != null) {
            capturing = false;
            Log.w("Glass", "抓帧画不出来，停用整窗快照", captureError);
            View current = attachedView;
            if (current != null) {
                ScrollChangedListener scrollChangedListener = scrollListener;
                if (scrollChangedListener != null) {
                    current.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
                    scrollListener = null;
                }
            }
            handler.removeCallbacks(refreshTask);
            pendingRefresh = false;
            attachedView = null;
            return;
        }
        // Liquid takes precedence over frosted. For example, liquid quality 1 gives 5.5, and
        // frosted level 2 gives 0.4 × 16 = 6.4. Out-of-range levels clamp to the array ends.
        float radius = AppSettings.INSTANCE.getGlassLiquid2() ? radiusSteps[RangesKt.coerceIn(AppSettings.INSTANCE.getGlassLiquidQuality2(), 0, radiusSteps.length - 1)] : RangesKt.coerceIn(alphas[RangesKt.coerceIn(AppSettings.INSTANCE.getGlassFrostedLevel2(), 0, alphas.length - 1)] * 16.0f, 2.0f, 25.0f);
        Context appContext = capture.getContext().getApplicationContext();
        // 模糊半径越大，外扩边距留得越少，最少为 0。
        float margin = 170.0f - radius / scale * 2.5f;
        // For example, radius 6.4 at scale 0.213 gives 170 − 30 × 2.5 = 95.
        float inset = margin < 0.0f ? 0.0f : margin;
        // GlassSnapshotCapture receives the scaled size, the bitmap, the radius, the app context,
        // the draw time, the scroll position at capture, the inset and the clip count.
        new GlassSnapshotCapture(srcW, srcH, snapshot, radius, appContext, trackTime, scrollSnapshot, inset, dirtyCount).start();
    }
}
