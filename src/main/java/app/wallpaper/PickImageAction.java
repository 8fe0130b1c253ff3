package app.wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that opens the fragment's imagePicker for images.
 */
public final class PickImageAction implements Function0 {
    public final WallpaperFragment owner;

    public PickImageAction(WallpaperFragment wallpaperFragment) {
        this.owner = wallpaperFragment;
    }

    @Override
    public final Object invoke() {
        this.owner.imagePicker.launch("image/*");
        return Unit.INSTANCE;
    }
}
