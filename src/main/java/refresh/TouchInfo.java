/*
 * Holds whether a touch is down and where it is.
 */
package refresh;

import android.graphics.PointF;

public final class TouchInfo {
    public boolean pressed;

    public PointF point;
}
