/*
 * Suspend lambda that decodes a square thumbnail of a wallpaper path by calling
 * WallpaperFiles.decodeBitmap with size for both sides, and returns null when that decode fails.
 * It has no suspension points, so it completes in a single invokeSuspend call.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "me.brinobex.music.theme.WallpaperMedia$thumb$2", f = "WallpaperMedia.kt", l = {}, m = "invokeSuspend")
public final class WallpaperThumbCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {
    public final String $path;
    public final int $size;

    public WallpaperThumbCoroutine(String str, int i, Continuation<? super WallpaperThumbCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$path = str;
        this.$size = i;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Bitmap> continuation) {
        // invoke builds a fresh instance through create and runs it at once, so every call decodes
        // again with the captured path and size.
        return ((WallpaperThumbCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WallpaperThumbCoroutine(this.$path, this.$size, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any decoding starts.
        ResultKt.throwOnFailure(obj);
        WallpaperFiles.INSTANCE.getClass();
        String path = this.$path;
        int i = this.$size;
        return WallpaperFiles.decodeBitmap(path, i, i);
    }
}
