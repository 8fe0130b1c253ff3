/*
 * Function called by a lyric adjust panel switch with the new auto-hide value.
 */
package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * Stores the auto-hide switch and tells the host page, which shows or hides its controls at once.
 */
public final class AutoHideSetter implements Function1<Boolean, Unit> {
    public final int kind;
    public final LyricAdjustFragment fragment;

    public AutoHideSetter(int kind, LyricAdjustFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Boolean value) {
        // The value is saved before the listener hears of it, so the setting changes even when no
        // listener is attached.
        AppSettings.playingLrcAutoHide.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[30], value.booleanValue());
        LyricAdjustFragment.LyricAdjustListener listener = fragment.getListener();
        // With no listener on the fragment the change is only stored and the page is not told.
        if (listener != null) {
            listener.onToggleMode(value.booleanValue());
        }
        // Returns Unit because the Kotlin function type requires a result.
        return Unit.INSTANCE;
    }
}
