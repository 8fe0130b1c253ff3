/*
 * Draws a ScrimDrawable with real graphics into a 100 by 200 bitmap and samples four pixels. The
 * left band (x under 10) is red. The bottom band (y from 180) is blue, even in the corner it
 * shares with the left band. The top band, although given an inset of 10, stays transparent, as
 * does the middle.
 */
package ui.insets;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrimDrawableTest {
    @Test
    public void paintsSideAndBottomBandsButLeavesTheTopClear() {
        ScrimDrawable scrim = new ScrimDrawable();
        scrim.sideColor = Color.RED;
        scrim.bottomColor = Color.BLUE;
        scrim.leftInset = 10;
        scrim.topInset = 10;
        scrim.bottomInset = 20;
        scrim.setBounds(0, 0, 100, 200);
        Bitmap bmp = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        scrim.draw(new Canvas(bmp));

        assertEquals(Color.RED, bmp.getPixel(5, 100));
        assertEquals(0, bmp.getPixel(50, 5));
        assertEquals(Color.BLUE, bmp.getPixel(5, 190));
        assertEquals(0, bmp.getPixel(50, 100));
    }
}
