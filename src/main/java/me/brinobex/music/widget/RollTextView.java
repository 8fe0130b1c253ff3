package me.brinobex.music.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import app.glass.RollTextAnimatorListener;
import app.glass.RollTextTickRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页顶栏的滚动公告：一行一行地向上滚动显示。
 *
 * <p>Each line stays for holdMs, then rolls up to the next one; the roll covers one row at
 * speedDp dp per second. A tick id guards the scheduled steps, so setting new lines or leaving the
 * window drops the steps of the previous roll.
 */
public final class RollTextView extends View {

    /** The typeface lines are drawn in; bold text uses its bold style. */
    public static final Typeface defaultTypeface = Typeface.DEFAULT;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bgRect = new RectF();
    private final ArrayList<String> lines = new ArrayList<>();
    private String prefix = "";
    private float speedDp = 40f;
    private long holdMs = 3000L;
    private float cornerRadiusPx;
    private float verticalPaddingPx;
    private float horizontalPaddingPx;
    private ValueAnimator animator;

    /** 0 while the previous line is still in place, 1 once the current line has rolled in. */
    public float rollProgress = 1f;
    /** Id of the current roll; a step scheduled under another id is dropped. */
    public int tickId;
    /** True while the view is attached and has more than one line to roll through. */
    public boolean rolling;
    /** Index of the current line (taken modulo the line count). */
    public int step;

    public RollTextView(Context context) {
        this(context, null);
    }

    public RollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTypeface(defaultTypeface);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dp(14f));
        bgPaint.setColor(Color.TRANSPARENT);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setSpeedDp(float speedDp) {
        this.speedDp = speedDp;
    }

    public void setHoldMs(long holdMs) {
        this.holdMs = holdMs;
    }

    public void setTextSizeDp(float textSizeDp) {
        textPaint.setTextSize(dp(textSizeDp));
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setBoldText(boolean bold) {
        textPaint.setTypeface(bold ? Typeface.create(defaultTypeface, Typeface.BOLD) : defaultTypeface);
        requestLayout();
        invalidate();
    }

    public void setPrefix(@Nullable String prefix) {
        this.prefix = prefix == null ? "" : prefix;
        invalidate();
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setCornerRadiusDp(float radiusDp) {
        cornerRadiusPx = dp(radiusDp);
        invalidate();
    }

    public void setVerticalPaddingDp(float paddingDp) {
        verticalPaddingPx = dp(paddingDp);
        requestLayout();
        invalidate();
    }

    public void setHorizontalPaddingDp(float paddingDp) {
        horizontalPaddingPx = dp(paddingDp);
        requestLayout();
        invalidate();
    }

    /** Replaces the lines and starts a new roll from the first one. */
    public void setLines(List<String> newLines) {
        lines.clear();
        lines.addAll(newLines);
        restart();
        requestLayout();
    }

    /** Rolls from the previous line to line {@link #step}, then schedules the next step. */
    public void advance() {
        if (lines.size() < 2) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        float rowDp = rowHeight() / getResources().getDisplayMetrics().density;
        long rollMs = speedDp > 0f ? (long) (rowDp / speedDp * 1000f) : 0L;
        rollProgress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(rollMs);
        animator.addUpdateListener(new RollTextAnimatorListener(this));
        animator.start();
        postDelayed(new RollTextTickRunnable(tickId, this), rollMs + holdMs);
    }

    private void restart() {
        tickId++;
        step = 0;
        rollProgress = 1f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        rolling = isAttachedToWindow() && lines.size() > 1;
        if (rolling) {
            postDelayed(new RollTextTickRunnable(tickId, this), holdMs);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        rolling = false;
        tickId++;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    private float rowHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (String line : lines) {
            widest = Math.max(widest, textPaint.measureText(prefix + line));
        }
        int width = resolveSize((int) Math.ceil(widest + 2 * horizontalPaddingPx), widthMeasureSpec);
        int height = resolveSize((int) Math.ceil(rowHeight() + 2 * verticalPaddingPx), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bgRect.set(0f, 0f, getWidth(), getHeight());
        if (Color.alpha(bgPaint.getColor()) != 0) {
            canvas.drawRoundRect(bgRect, cornerRadiusPx, cornerRadiusPx, bgPaint);
        }
        int count = lines.size();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float row = rowHeight();
        float baseline = (getHeight() - row) / 2f - fm.ascent;
        canvas.save();
        canvas.clipRect(horizontalPaddingPx, verticalPaddingPx, getWidth() - horizontalPaddingPx, getHeight() - verticalPaddingPx);
        int current = step % count;
        if (rollProgress < 1f) {
            int previous = (step - 1 + count) % count;
            canvas.drawText(prefix + lines.get(previous), horizontalPaddingPx, baseline - rollProgress * row, textPaint);
        }
        canvas.drawText(prefix + lines.get(current), horizontalPaddingPx, baseline + (1f - rollProgress) * row, textPaint);
        canvas.restore();
    }
}
