/*
 * Runs a RenderScript intrinsic blur from one bitmap into a bitmap of the same size. The
 * RenderScript context, the blur script and a pair of input and output allocations are kept in
 * static fields between calls. The allocations are rebuilt only when the source size differs from
 * the cached width and height, so repeated calls at one size reuse them.
 */
package app.glass;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import kotlin.ranges.RangesKt;
import kotlin.Result;

public final class BlurRenderer {
    public static final BlurRenderer INSTANCE = new BlurRenderer();

    public static RenderScript renderScript;
    public static ScriptIntrinsicBlur blurScript;
    public static Allocation inputAllocation;
    public static Allocation outputAllocation;
    /**
     * These hold the size the current allocations were built for. They start at zero, but the
     * first call still builds allocations because inputAllocation is null then.
     */
    public static int cachedWidth;
    public static int cachedHeight;

    /**
     * 用 RenderScript 做高斯模糊，source 与 target 尺寸不一致或出错时返回 false。
     *
     * radius 夹到 RS 的 [0, 25]。
     */
    public final synchronized boolean blur(Bitmap source, Bitmap target, float radius, Context context) {
        // A size mismatch is rejected before any RenderScript work, because the output allocation
        // takes the source's type and is copied into target.
        if (source.getWidth() != target.getWidth() || source.getHeight() != target.getHeight()) {
            return false;
        }
        Object result;
        try {
            RenderScript rs = renderScript;
            if (rs == null) {
                rs = RenderScript.create(context);
                renderScript = rs;
            }
            ScriptIntrinsicBlur intrinsicBlur = blurScript;
            if (intrinsicBlur == null) {
                intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                blurScript = intrinsicBlur;
            }
            // The old allocations are destroyed before new ones are made. The output is created
            // from the input's type, so both match the source bitmap's size and format.
            if (inputAllocation == null || cachedWidth != source.getWidth() || cachedHeight != source.getHeight()) {
                Allocation allocation = inputAllocation;
                if (allocation != null) {
                    allocation.destroy();
                }
                Allocation allocation2 = outputAllocation;
                if (allocation2 != null) {
                    allocation2.destroy();
                }
                Allocation allocFromBitmap = Allocation.createFromBitmap(rs, source);
                cachedWidth = source.getWidth();
                cachedHeight = source.getHeight();
                inputAllocation = allocFromBitmap;
                outputAllocation = Allocation.createTyped(rs, allocFromBitmap.getType());
            }
            Allocation allocation3 = inputAllocation;
            allocation3.copyFrom(source);
            // The radius is clamped to 0..25, so a request of 40 runs as 25.
            intrinsicBlur.setRadius(RangesKt.coerceIn(radius, 0.0f, 25.0f));
            Allocation input = inputAllocation;
            intrinsicBlur.setInput(input);
            Allocation output = outputAllocation;
            intrinsicBlur.forEach(output);
            Allocation allocation4 = outputAllocation;
            allocation4.copyTo(target);
            result = Boolean.TRUE;
        } catch (Throwable e) {
            // Any throwable, such as a failing create or copy, is wrapped as a Result.Failure,
            // which the return below turns into false.
            result = new Result.Failure(e);
        }
        return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
    }

}
