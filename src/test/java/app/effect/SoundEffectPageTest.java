/*
 * Opens the sound effect page from settings without the native library and checks what still
 * works. The page must show the missing-library notice. The engine choice, the on/off switch and
 * the speed slider must reach both the saved settings and the running player. Turning pitch
 * compensation off must make the pitch follow the speed. Finally a new NativeEffectProcessor must
 * refuse the format and stay inactive, so the sound passes through. The finally block restores the
 * shared settings and the engine mode for later tests.
 */
package app.effect;

import static me.brinobex.music.MineScreens.find;
import static me.brinobex.music.MineScreens.click;
import static me.brinobex.music.MineScreens.drag;
import static me.brinobex.music.MineScreens.open;
import static me.brinobex.music.MineScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;
import app.settings.AppSettings;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import me.brinobex.music.service.effect.NativeSoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import sfx.NativeEffectProcessor;

/**
 * The sound effect page, opened from the settings' 音效 row. The native effect library is not
 * shipped, so the page says so and the player's processor passes sound through; the engine choice,
 * the on/off switch, the speed slider and pitch compensation are still kept and applied.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundEffectPageTest {

    @Test
    public void pageKeepsEngineSwitchAndSpeedWithoutTheNativeLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start-up requests (permissions, all-files access, battery) were answered long ago.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_CONNECT);
        // Adds an external storage dir to the shadow environment before the app starts.
        ShadowEnvironment.addExternalDir("emulated");
        // The app is marked as already exempt from battery optimizations.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> settings = open(main.get(), "/settings", null)) {
            // Clicking 音效 only records an intent. start() then builds and runs the activity it
            // names.
            click(find(settings.get().getWindow().getDecorView(), "音效"));
            try (ActivityController<? extends Activity> page = start(settings.get())) {
                EqualizerFragment fragment = (EqualizerFragment) ((FragmentActivity) page.get()).getSupportFragmentManager()
                        .findFragmentById(android.R.id.primary);
                View root = fragment.requireView();
                // This notice appears only because the library is absent.
                assertNotNull(find(root, "这台机器上没装上音效库，声音会直出不做处理。"));

                click(find(root, "animemusic 官方"));
                // The engine choice is both saved and applied to the engine, even though no
                // library is present.
                assertEquals(1, (int) AppSettings.soundEffectEngineMode.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[13]));
                assertEquals(1, NativeSoundEngine.effectMode);

                click(find(root, "开启音效"));
                assertFalse(AppSettings.soundEffectEnabled.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[10]));
                // Clicking the row flips its switch as well as the saved setting.
                assertFalse(fragment.enabledRow.rowSwitch.isChecked());

                click(find(root, "变速"));
                SeekBar speed = (SeekBar) ((ViewGroup) find(root, "速度调节").getParent().getParent()).findViewById(me.brinobex.music.R.id.sbSlider);
                // The slider seems offset by 50, so position 100 means 150 percent.
                drag(speed, 150 - 50);
                assertEquals(150, (int) AppSettings.playbackSpeedPercent.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[15]));
                // The speed reaches the service's player directly. With compensation on, the pitch
                // stays at 1.
                assertEquals(1.5f, service.get().player.getPlaybackParameters().speed, 0.001f);
                assertEquals(1f, service.get().player.getPlaybackParameters().pitch, 0.001f);
                click(find(root, "音调补偿"));   // off: the pitch follows the speed, as on a record player
                assertFalse(AppSettings.playbackPitchCompensation.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[16]));
                assertEquals(1.5f, service.get().player.getPlaybackParameters().pitch, 0.001f);
            }
            NativeEffectProcessor processor = new NativeEffectProcessor();
            AudioProcessor.AudioFormat format = new AudioProcessor.AudioFormat(44100, 2, C.ENCODING_PCM_16BIT);
            // The processor refuses the format by returning NOT_SET. After flush it is inactive,
            // so the player skips it and the sound passes through unchanged.
            assertEquals(AudioProcessor.AudioFormat.NOT_SET, processor.configure(format));
            processor.flush();
            assertFalse(processor.isActive());
        } finally {
            // Puts back the defaults, since these settings and the engine mode are static and
            // shared with other tests in the JVM.
            AppSettings.soundEffectEnabled.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[10], true);
            NativeSoundEngine.INSTANCE.setEffectMode(0);
            AppSettings.playbackSpeedPercent.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[15], 100);
            AppSettings.playbackPitchCompensation.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[16], true);
            service.destroy();
        }
    }
}
