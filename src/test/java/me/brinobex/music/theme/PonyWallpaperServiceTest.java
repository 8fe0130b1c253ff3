/*
 * Checks that the live wallpaper engine draws the picture saved in the wallpaper settings. The
 * test writes a 64 by 96 PNG into the files directory, saves settings that name it as an image,
 * and creates the service and its engine. It gives the engine the message caller and drawing flag
 * it would have once attached, then runs the create, surface and visibility callbacks in that
 * order. Finally it polls the surface canvas's description until it mentions the file name. The
 * previous settings are saved back and the service is destroyed even on failure.
 */
package me.brinobex.music.theme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import app.wallpaper.MediaType;
import app.wallpaper.WallpaperSettings;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The live wallpaper draws the picture the user chose as the app's wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class PonyWallpaperServiceTest {

    @Test
    public void engineDrawsTheChosenPicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sunset.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Kept so the finally block can restore the store's settings.
        WallpaperSettings before = ThemeStore.getSettings();
        ThemeStore.saveSettings(new WallpaperSettings(true, picture.getPath(), MediaType.Image, 0, 100, 40, 100, 0, 0,
                100, 0, 0, TextMode.Follow, 30, MotionMode.Off, 50, 55, 0, 40, false));
        ServiceController<PonyWallpaperService> service = Robolectric.buildService(PonyWallpaperService.class).create();
        try {
            PonyWallpaperService.PonyEngine engine = service.get().onCreateEngine();
            SurfaceHolder holder = engine.getSurfaceHolder();
            // What the system's engine wrapper gives an attached engine: its message caller, and a
            // surface it may draw on.
            Class<?> callback = Class.forName("com.android.internal.os.HandlerCaller$Callback");
            // A callback that ignores every message, since the test drives the engine's callbacks
            // itself.
            Object ignore = Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[] {callback}, (p, m, a) -> null);
            ReflectionHelpers.setField(engine, "mCaller", Class.forName("com.android.internal.os.HandlerCaller")
                    .getConstructor(Context.class, Looper.class, callback, boolean.class)
                    .newInstance(service.get(), Looper.getMainLooper(), ignore, true));
            ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
            engine.onCreate(holder);
            engine.onSurfaceCreated(holder);
            engine.onSurfaceChanged(holder, PixelFormat.OPAQUE, 1080, 1920);
            engine.onVisibilityChanged(true);
            // Up to 50 rounds, each idling 20 ms of looper time and sleeping 20 ms of real time,
            // about a second in all, because work on other threads needs real time to pass.
            for (int i = 0; i < 50 && !frame(holder).contains("sunset.png"); i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            // The frame description is also the failure message, so a failure shows what was
            // drawn.
            assertTrue(frame(holder), frame(holder).contains("sunset.png"));
            engine.onDestroy();
        } finally {
            service.destroy();
            ThemeStore.saveSettings(before);
        }
    }

    /** What has been drawn on the wallpaper's surface (its canvas is kept across frames). */
    private static String frame(SurfaceHolder holder) {
        // Locks and posts at once only to reach the canvas; its shadow description accumulates
        // every draw, so the file name appears once the picture has been drawn.
        Canvas canvas = holder.getSurface().lockCanvas(null);
        holder.getSurface().unlockCanvasAndPost(canvas);
        return shadowOf(canvas).getDescription();
    }
}
