/*
 * Paints coloured strips over the content view's inset edges. The strips are sized by the inset
 * fields InsetsCallback writes and coloured by EdgeToEdgeHelper's setters. A strip is drawn only
 * when its inset is positive.
 */
package ui.insets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ScrimDrawable extends Drawable {
    public int sideColor;
    public int bottomColor;
    public int leftInset;
    public int topInset;
    public int rightInset;
    public int bottomInset;
    public final Paint paint = new Paint();
    public final Rect scrimRect = new Rect();

    @Override
    public void draw(Canvas canvas) {
        canvas.getClass();
        Rect bounds = getBounds();
        bounds.getClass();
        int width = bounds.width();
        int height = bounds.height();
        // Strips start at the origin, matching the 0, 0 bounds the helper sets. Side strips span
        // the full height: for example, rightInset 48 on a 1080-wide drawable covers x from 1032
        // to 1080.
        if (this.leftInset > 0) {
            this.scrimRect.set(0, 0, this.leftInset, height);
            this.paint.setColor(this.sideColor);
            canvas.drawRect(this.scrimRect, this.paint);
        }
        if (this.topInset > 0) {
            this.scrimRect.set(0, 0, width, this.topInset);
            // The top strip uses colour 0, which is fully transparent, so the status bar area
            // shows through.
            this.paint.setColor(0);
            canvas.drawRect(this.scrimRect, this.paint);
        }
        if (this.rightInset > 0) {
            this.scrimRect.set(width - this.rightInset, 0, width, height);
            this.paint.setColor(this.sideColor);
            canvas.drawRect(this.scrimRect, this.paint);
        }
        // This strip is drawn last, so the bottom colour covers the corners where the side strips
        // overlap it.
        if (this.bottomInset > 0) {
            this.scrimRect.set(0, height - this.bottomInset, width, height);
            this.paint.setColor(this.bottomColor);
            canvas.drawRect(this.scrimRect, this.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return -1;
    }
}
