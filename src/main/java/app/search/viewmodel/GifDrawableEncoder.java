package app.search.viewmodel;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import l6.i_2;
import l6.l_2;

import n6.x_2;

import h7.b_2;

public final class GifDrawableEncoder implements l_2 {
    public static final int defaultValue = 0;

    @Override
    public boolean a(Object resource, File file, i_2 options) {
        // resource must be an x_2 whose get() gives a y6.c_2. Any other type throws
        // ClassCastException rather than returning false.
        y6.c_2 gifDrawable = (y6.c_2) ((x_2) resource).get();
        try {
            b_2.c(gifDrawable.c.a.a.d.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // Level 5 is Log.WARN. The warning is written only when this tag is loggable at that
            // level.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    @Override
    public l6.c_2 b(i_2 options) {
        return l6.c_2.SOURCE;
    }
}
