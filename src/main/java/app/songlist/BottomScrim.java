package app.songlist;

import android.util.TypedValue;

import androidx.fragment.app.Fragment;

/**
 * Colour of the bottom scrim that list screens lay under the navigation bar: the window background
 * of the fragment's theme, so the scrim blends with the page.
 */
public final class BottomScrim {
    private BottomScrim() {
    }

    public static int color(Fragment fragment) {
        TypedValue value = new TypedValue();
        fragment.requireContext().getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }
}
