package app.effect;

import static me.brinobex.music.MineScreens.find;
import static me.brinobex.music.MineScreens.click;
import static me.brinobex.music.MineScreens.drag;
import static me.brinobex.music.MineScreens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;
import app.settings.AppSettings;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import me.brinobex.music.service.effect.NativeSfxStandIn;
import me.brinobex.music.service.effect.NativeSoundEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import sfx.NativeEffectProcessor;

/** The sound effect page and engine with the native library in place (a stand-in of it): bands, presets, engines, saved state. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeSfxStandIn.class, instrumentedPackages = "me.brinobex.music.service.effect")
public class EqualizerEngineTest {
    private static final NativeSoundEngine ENGINE = NativeSoundEngine.INSTANCE;

    @Before
    public void freshLibrary() {
        NativeSfxStandIn.reset();
    }

    @After
    public void defaults() {
        // Each setting is written through its delegate with its own PROPERTIES entry, and the
        // index must match the setting.
        AppSettings.soundEffectParams.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[12], "");
        AppSettings.soundEffectPresetIndex.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[11], 0);
        AppSettings.soundEffectEngineMode.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[13], 0);
        AppSettings.soundEffectEnabled.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[10], true);
        NativeSfxStandIn.reset();
    }

    @Test
    public void movingABandAndSwitchingEngineReachThePlayersProcessor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> page = open(main.get(), "/sound_effect", null)) {
            EqualizerFragment fragment = (EqualizerFragment) ((FragmentActivity) page.get()).getSupportFragmentManager()
                    .findFragmentById(android.R.id.primary);
            View root = fragment.requireView();
            // Climbs two levels from the "1 kHz" label to its row and takes that row's slider.
            SeekBar band = (SeekBar) ((ViewGroup) find(root, "1 kHz").getParent().getParent()).findViewById(me.brinobex.music.R.id.sbSlider);
            // The slider seems offset by 12, so position 18 is +6 dB, which lands in gain slot 5
            // below.
            drag(band, 6 + 12);

            assertEquals(6f, NativeSfxStandIn.gains[5], 0f);
            // A manual band change sets the preset index to -1.
            assertEquals(-1, (int) AppSettings.soundEffectPresetIndex.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[11]));
            // The saved params are the band gains as a comma list, with 6.0 in position 5.
            assertTrue(AppSettings.soundEffectParams.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[12])
                    .startsWith("0.0,0.0,0.0,0.0,0.0,6.0,0.0,"));
            NativeEffectProcessor processor = new NativeEffectProcessor();
            // process() configures, flushes and feeds one stereo frame, then returns the shorts
            // the processor outputs.
            assertArrayEquals(new short[] {1072, -2143}, process(processor, (short) 1000, (short) -2000));   // +0.6 dB

            click(find(root, "animemusic 官方"));
            assertEquals(1, (int) AppSettings.soundEffectEngineMode.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[13]));
            // With the anime engine chosen, the band sliders are disabled.
            assertFalse(band.isEnabled());
            // The same frame now comes out unchanged.
            assertArrayEquals(new short[] {1000, -2000}, process(processor, (short) 1000, (short) -2000));
            assertEquals(1, NativeSfxStandIn.animeFrames);
            // The anime engine receives the bands as an integer JSON array, with the 6 dB gain in
            // slot 5.
            assertEquals("{\"eq\":[0,0,0,0,0,6,0,0,0,0]}", NativeSfxStandIn.animeParams);
            // The engines' bypass flags are now swapped: the native EQ is bypassed and the anime
            // engine is not.
            assertTrue(NativeSfxStandIn.bypass);
            assertFalse(NativeSfxStandIn.animeBypass);
        } finally {
            service.destroy();
        }
    }

    @Test
    public void savedBandsAndParametersComeBackOnTheNextStart() {
        ENGINE.initialize();
        // Out-of-range gains are clamped: 20 is stored as 12 dB and -30 as -12 dB, as the asserts
        // after the restart show.
        ENGINE.setBandGain(2, 20);
        ENGINE.setBandGain(3, -30);
        ENGINE.setParamPercent(3, 40);
        ENGINE.saveState();

        NativeSfxStandIn.reset();
        ENGINE.initialize();
        assertEquals(12f, NativeSfxStandIn.gains[2], 0f);
        assertEquals(-12f, NativeSfxStandIn.gains[3], 0f);
        assertEquals(40, ENGINE.getParamPercent(3));
        // Custom bands restore as preset -1 rather than as any named preset.
        assertEquals(-1, NativeSoundEngine.currentPreset);
    }

    @Test
    public void unreadableSavedStateFallsBackToTheSavedPreset() {
        // "x" cannot be parsed as a gain, so initialize ignores these params and applies saved
        // preset 2. That preset's first band is 8 dB.
        AppSettings.soundEffectParams.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[12], "1,2,x");
        AppSettings.soundEffectPresetIndex.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[11], 2);
        ENGINE.initialize();
        assertEquals(2, NativeSoundEngine.currentPreset);
        assertEquals(8f, NativeSfxStandIn.gains[0], 0f);
        assertEquals("低音", ENGINE.getPresetNames().get(NativeSoundEngine.currentPreset));
    }

    @Test
    public void presetIsKeptAndSentToTheAnimeEngine() {
        ENGINE.initialize();
        // A stereo 48 kHz format is set before the anime engine gets its parameters.
        ENGINE.setFormat(48000, 2);
        ENGINE.applyPreset(1);
        assertEquals(1, (int) AppSettings.soundEffectPresetIndex.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[11]));
        assertTrue(AppSettings.soundEffectParams.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[12]).startsWith("-1.0,0.0,2.0,3.0,4.0,"));

        ENGINE.setEffectMode(1);
        // The JSON carries preset 1's gains as integers, the same values the saved params begin
        // with.
        assertEquals("{\"eq\":[-1,0,2,3,4,3,2,0,-1,-1]}", NativeSfxStandIn.animeParams);
        // 7 is not a valid mode, so the engine falls back to mode 0 and saves 0.
        ENGINE.setEffectMode(7);
        assertEquals(0, NativeSoundEngine.effectMode);
        assertEquals(0, (int) AppSettings.soundEffectEngineMode.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[13]));
        // With mode 0, the native EQ is active and the anime engine is bypassed.
        assertFalse(NativeSfxStandIn.bypass);
        assertTrue(NativeSfxStandIn.animeBypass);
    }

    @Test
    public void switchedOffEffectsPassSoundThrough() {
        ENGINE.initialize();
        ENGINE.applyPreset(2);
        AppSettings.soundEffectEnabled.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[10], false);
        // Changing the setting alone is not enough here; updateBypass applies it.
        ENGINE.updateBypass();
        assertArrayEquals(new short[] {1000, -2000}, process(new NativeEffectProcessor(), (short) 1000, (short) -2000));
    }

    private static short[] process(NativeEffectProcessor processor, short... samples) {
        try {
            // 44.1 kHz stereo 16-bit PCM. Media3 only applies a new format on the flush that
            // follows.
            processor.configure(new AudioProcessor.AudioFormat(44100, 2, C.ENCODING_PCM_16BIT));
        } catch (AudioProcessor.UnhandledAudioFormatException e) {
            throw new AssertionError(e);
        }
        processor.flush();
        assertTrue(processor.isActive());
        // Native byte order means that getShort on the output reads back values written the same
        // way.
        ByteBuffer in = ByteBuffer.allocateDirect(samples.length * 2).order(ByteOrder.nativeOrder());
        for (short s : samples) in.putShort(s);
        in.flip();
        processor.queueInput(in);
        ByteBuffer out = processor.getOutput();
        // Each 16-bit sample is 2 bytes, so one stereo frame (4 bytes) gives two shorts.
        short[] result = new short[out.remaining() / 2];
        for (int i = 0; i < result.length; i++) result[i] = out.getShort();
        return result;
    }
}
