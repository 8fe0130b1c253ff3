/*
 * Holds the latest window snapshot in static fields and lets a glass view group work out how to
 * sample it. GlassEffect writes these fields. fillParams reads the root and bitmap and measures
 * the group's offset from the root in window coordinates. It then fills a reusable SnapshotParams
 * with the bitmap, the scale, the offsets, the snapshot time and a clamped scroll shift.
 */
package app.glass;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import kotlin.ranges.RangesKt;

public final class GlassSnapshot {

    /**
     * This is the scroll distance since the snapshot baseline, written by
     * GlassEffect.onScrolledBy.
     */
    public static volatile float clampOffset;

    public static volatile Bitmap bitmap;

    public static volatile long snapshotTime;

    public static WeakReference<View> snapshotView;

    /**
     * This bounds the scroll shift in both directions; Float.MAX_VALUE means no bound.
     */
    public static volatile float clampLimit = Float.MAX_VALUE;

    /** 复用的坐标缓存，别每次新开。 */
    public static final int[] viewLocation = new int[2];
    public static final int[] groupLocation = new int[2];

    public static final class SnapshotParams {
        public Bitmap bitmap;
        public float scale;
        public float offsetX;
        public float offsetY;
        /** 夹在可见范围内的滚动偏移。 */
        public float scrollPosition;
        public long time;
    }

    /**
     * 把窗口快照需要的信息塞进 [out]。返回 false = 没快照可用。
     *
     * [width]/[height] 是 group 自身宽高。
     */
    public static boolean fillParams(ViewGroup group, float width, float height, SnapshotParams out) {
        View root;
        Bitmap snap;
        if (snapshotView != null && (root = (View) snapshotView.get()) != null && (snap = bitmap) != null) {
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                return false;
            }

            root.getLocationInWindow(viewLocation);
            group.getLocationInWindow(groupLocation);
            float offsetX = groupLocation[0] - viewLocation[0];
            float offsetY = groupLocation[1] - viewLocation[1];

            // group 完全落在 root 之外，没可画的快照。
            if (offsetX >= root.getWidth() || offsetY >= root.getHeight()) {
                return false;
            }
            if (offsetX + width <= 0f || offsetY + height <= 0f) {
                return false;
            }

            out.bitmap = snap;
            out.time = snapshotTime;
            // The scale is bitmap width over root width, for example 230 / 1080 ≈ 0.213.
            out.scale = snap.getWidth() / (float) root.getWidth();
            out.offsetX = offsetX;
            out.offsetY = offsetY;
            float limit = clampLimit;
            // The shift keeps the group inside the root and within ±clampLimit. For example,
            // offsetY 500, height 200 and root height 2400 with no limit give the range [-500,
            // 1700]. An empty range yields 0.
            float max = Math.max(-offsetY, -limit);
            float min = Math.min(root.getHeight() - offsetY - height, limit);
            out.scrollPosition = min < max ? 0f : RangesKt.coerceIn(clampOffset, max, min);
            return true;
        }
        return false;
    }
}
