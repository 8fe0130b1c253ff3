/*
 * Singleton front for two native effect engines in libponysfx, with all state held in static
 * fields. The legacy engine handle is made once by initialize. The anime engine handle is made in
 * setFormat for the current sample rate and channel count. initialize loads the library, restores
 * the preset index and mode, and reads preset parameter text from an asset. It then restores saved
 * band gains and parameters, or applies a preset if the saved data has the wrong length. Setters
 * clamp their input and mark the state as custom (-1), and saveState writes it back. updateBypass
 * keeps at most one engine active, and process sends each buffer to the engine for the current
 * mode.
 */
package me.brinobex.music.service.effect;

import top.wangchenyan.common.CommonApp;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.Result;
import kotlin.Unit;

import kotlin.io.CloseableKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.math.MathKt;

import kotlin.ranges.RangesKt;

import app.settings.AppSettings;

import sfx.BandGainFormatter;


import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * 原生音效引擎的 JNI 封装，底层为 libponysfx。
 */
public final class NativeSoundEngine {
    public static final NativeSoundEngine INSTANCE = new NativeSoundEngine();

    /**
     * Set only after the library loads and nativeCreate returns a nonzero handle; most methods do
     * nothing or return empty values while it is false.
     */
    public static volatile boolean loaded;
    /**
     * Index into the native preset names, or -1 for a custom state after any manual change.
     */
    public static volatile int currentPreset = -1;
    /**
     * 0 selects the legacy engine, 1 the anime engine; setEffectMode maps other inputs to 0.
     */
    public static volatile int effectMode = 0;

    private static final int MODE_LEGACY = 0;
    private static final int MODE_ANIME = 1;
    /**
     * Number of non-band values in the saved string; matches the 26 entries of paramIndices.
     */
    private static final int paramCount = 26;
    public static long nativeHandle;
    /**
     * Zero means no anime engine yet; animeWidth and animeHeight hold the sample rate and channel
     * count it was created with.
     */
    public static long animeHandle;
    public static int animeWidth;
    public static int animeHeight;

    public final void initialize() {
        // A second call keeps the existing native handle instead of creating another engine.
        if (nativeHandle != 0L) return;
        Object loadResult;
        try {
            System.loadLibrary("ponysfx");
            loadResult = Unit.INSTANCE;
        } catch (Throwable cause) {
            loadResult = new Result.Failure(cause);
        }
        // A load failure returns before nativeCreate, leaving loaded false.
        if (loadResult instanceof Result.Failure) return;
        nativeHandle = nativeCreate();
        if (nativeHandle == 0L) return;
        loaded = true;
        AppSettings settings = AppSettings.INSTANCE;
        currentPreset = AppSettings.soundEffectPresetIndex.read(settings, AppSettings.PROPERTIES[11]);
        // Normalises and writes back the mode; animeHandle is still 0 here, so only bypass is
        // applied.
        setEffectMode(AppSettings.soundEffectEngineMode.read(settings, AppSettings.PROPERTIES[13]));
        loadPresetParamsFromAsset();

        // Saved state: band gains followed by all effect parameters, comma separated
        String saved = AppSettings.soundEffectParams.read(settings, AppSettings.PROPERTIES[12]);
        List<Float> floats = new ArrayList<>();
        // Parts that are not numbers are dropped, so a bad entry shortens the list and triggers
        // the preset fallback below.
        for (String part : StringsKt.split(saved, new String[]{","}, false, 0)) {
            Float value = null;
            String trimmed = StringsKt.trim(part).toString();
            try {
                if (StringsKt.toFloatOrNull(trimmed) != null) {
                    value = Float.parseFloat(trimmed);
                }
            } catch (NumberFormatException ignored) {
            }
            if (value != null) {
                floats.add(value);
            }
        }
        // Example: if the engine reports 10 bands, exactly 36 values are needed.
        final int expected = getBandCount() + paramCount;
        if (floats.size() != expected) {
            // A custom (-1) or unset index falls back to preset 0.
            int preset = currentPreset >= 0 ? currentPreset : 0;
            nativeApplyPreset(nativeHandle, preset);
        } else {
            final int bandSize = getBandCount();
            for (int i = 0; i < bandSize; i++) {
                nativeSetBandGain(nativeHandle, i, ((Number) floats.get(i)).floatValue());
            }
            for (int i : paramIndices) {
                // Parameters follow the bands; with 10 bands, parameter 0 is value 10 and
                // parameter 25 is value 35.
                nativeSetParam(nativeHandle, i, ((Number) floats.get(i + bandSize)).floatValue());
            }
        }
        // Applies the enabled setting, which initialize does not otherwise read.
        updateBypass();
    }

    public final void saveState() {
        if (!loaded) return;
        // Writes band gains first and then parameters 0–25, the same order initialize reads them
        // back.
        List<String> values = new ArrayList<>(getBandCount() + paramCount);
        int bandCount = getBandCount();
        for (int i = 0; i < bandCount; i++) {
            values.add(String.valueOf(nativeGetBandGain(nativeHandle, i)));
        }
        for (int idx : paramIndices) {
            values.add(String.valueOf(nativeGetParam(nativeHandle, idx)));
        }
        AppSettings settings = AppSettings.INSTANCE;
        // A limit of -1 means no truncation, so every value is kept.
        String joined = CollectionsKt.joinToString(values, ",", "", "", -1, "...", null);
        AppSettings.soundEffectParams.write(settings, AppSettings.PROPERTIES[12], joined);
        int preset = currentPreset;
        AppSettings.soundEffectPresetIndex.write(settings, AppSettings.PROPERTIES[11], preset);
    }

    public final List<String> getRoomNames() {
        // The name and icon getters return an empty list or array when the engine is not loaded.
        return loaded ? ArraysKt.toList(nativeRoomNames()) : CollectionsKt.emptyList();
    }

    public final List<String> getPresetNames() {
        return loaded ? ArraysKt.toList(nativePresetNames()) : CollectionsKt.emptyList();
    }

    public final List<String> getPresetDescriptions() {
        return loaded ? ArraysKt.toList(nativePresetDescriptions()) : CollectionsKt.emptyList();
    }

    public final List<String> getPresetIcons() {
        return loaded ? ArraysKt.toList(nativePresetIcons()) : CollectionsKt.emptyList();
    }

    public final int[] getPresetIconColors() {
        return loaded ? nativePresetIconColors() : new int[0];
    }

    public final int getBandCount() {
        return loaded ? nativeBandCount() : 0;
    }

    public final int getBandFrequency(int band) {
        // Native frequencies and gains are floats, rounded to the nearest int for display.
        return loaded ? MathKt.roundToInt(nativeBandFreq(band)) : 0;
    }

    public final int getBandGain(int band) {
        return loaded ? MathKt.roundToInt(nativeGetBandGain(nativeHandle, band)) : 0;
    }

    public static void selectRoom(NativeSoundEngine engine, int room) {
        if (!loaded) return;
        // The room is clamped to between 0 and the room count, with 13 as the bound if the native
        // list is empty; choosing a room clears the preset and saves immediately.
        engine.nativeSelectRoom(nativeHandle, RangesKt.coerceIn(room, 0, engine.getRoomNames().size() > 0 ? engine.getRoomNames().size() : 13));
        currentPreset = -1;
        engine.saveState();
    }

    /**
     * The index is passed to the native side without clamping; the anime engine gets the new
     * preset text before the state is saved.
     */
    public final void applyPreset(int preset) {
        if (!loaded) return;
        nativeApplyPreset(nativeHandle, preset);
        currentPreset = preset;
        updateAnimeParams();
        saveState();
    }

    public final void resetParams() {
        if (!loaded) return;
        nativeResetParams(nativeHandle);
        // Reset counts as preset 0 rather than custom.
        currentPreset = 0;
        updateAnimeParams();
        saveState();
    }

    /**
     * The gain is clamped to -12..12 and is not persisted here; saveState must be called to keep
     * it.
     */
    public final void setBandGain(int band, int gain) {
        if (!loaded) return;
        nativeSetBandGain(nativeHandle, band, RangesKt.coerceIn(gain, -12, 12));
        currentPreset = -1;
    }

    /**
     * Clamped to min..max and marked custom; like setBandGain, this does not save.
     */
    public final void setParam(int param, int value, int min, int max) {
        if (!loaded) return;
        nativeSetParam(nativeHandle, param, RangesKt.coerceIn(value, min, max));
        currentPreset = -1;
    }

    public final void setEffectMode(int mode) {
        int inputMode = mode == MODE_ANIME ? MODE_ANIME : MODE_LEGACY;
        effectMode = inputMode;
        AppSettings settings = AppSettings.INSTANCE;
        AppSettings.soundEffectEngineMode.write(settings, AppSettings.PROPERTIES[13], inputMode);
        // The mode is persisted even when the native engine is unavailable.
        if (!loaded) return;
        if (inputMode == MODE_ANIME) {
            updateAnimeParams();
        }
        updateBypass();
    }

    public static void setLevel(NativeSoundEngine engine, int level) {
        if (!loaded) return;
        // Parameter 6 is clamped to 0..5 and saved immediately.
        engine.nativeSetParam(nativeHandle, 6, RangesKt.coerceIn(level, 0, 5));
        currentPreset = -1;
        engine.saveState();
    }

    /**
     * The legacy engine is reconfigured each time; the anime engine is rebuilt only when the
     * sample rate or channel count changes, for example 44100 Hz stereo followed by 48000 Hz
     * stereo.
     */
    public final void setFormat(int sampleRate, int channelCount) {
        if (!loaded) return;
        nativeSetFormat(nativeHandle, sampleRate, channelCount);
        if (animeHandle != 0L && (animeWidth != sampleRate || animeHeight != channelCount)) {
            nativeAnimeDestroy(animeHandle);
            animeHandle = 0L;
        }
        if (animeHandle == 0L) {
            animeHandle = nativeAnimeCreate(sampleRate, channelCount);
            animeWidth = sampleRate;
            animeHeight = channelCount;
        }
        // A new or kept anime engine gets the current preset text and bypass state.
        updateAnimeParams();
        updateBypass();
    }

    /**
     * Clears internal buffers of both engines, the anime one only if it exists.
     */
    public final void flush() {
        if (!loaded) return;
        nativeFlush(nativeHandle);
        if (animeHandle != 0L) {
            nativeAnimeFlush(animeHandle);
        }
    }

    public static boolean isEnabled() {
        AppSettings settings = AppSettings.INSTANCE;
        return AppSettings.soundEffectEnabled.read(settings, AppSettings.PROPERTIES[10]);
    }

    // Only one engine is active: the legacy one in legacy mode, the anime one in anime mode
    public final void updateBypass() {
        // Disabled bypasses both; enabled in anime mode bypasses legacy; enabled in legacy mode
        // bypasses anime.
        boolean animeMode = effectMode == MODE_ANIME;
        boolean disabled = !isEnabled();
        nativeSetBypass(nativeHandle, disabled || animeMode);
        if (animeHandle != 0L) {
            nativeAnimeSetBypass(animeHandle, disabled || !animeMode);
        }
    }

    public final void process(ByteBuffer input, ByteBuffer output, int frameCount, int channelCount, boolean endOfStream) {
        // Until setFormat creates the anime engine, anime mode still uses the legacy engine;
        // buffer positions are passed as offsets and are not advanced here.
        if (effectMode == MODE_ANIME && animeHandle != 0L) {
            nativeAnimeProcess(animeHandle, input, input.position(), output, output.position(), frameCount, channelCount, endOfStream);
        } else {
            nativeProcess(nativeHandle, input, input.position(), output, output.position(), frameCount, channelCount, endOfStream);
        }
    }

    public final void setParamPercent(int param, int value) {
        setParam(param, value, 0, 100);
    }

    public final int getParamPercent(int param) {
        return getParam(param, 0, 100);
    }

    /**
     * Returns min when the engine is not loaded; otherwise rounds the native value and clamps it,
     * e.g. 104.6 with range 0..100 gives 100.
     */
    public final int getParam(int param, int min, int max) {
        if (loaded) {
            int value = MathKt.roundToInt(nativeGetParam(nativeHandle, param));
            return RangesKt.coerceIn(value, min, max);
        }
        return min;
    }

    // Reads "name<TAB>params" lines; empty lines and lines starting with '#' are skipped
    private void loadPresetParamsFromAsset() {
        if (presetsLoaded) return;
        // Set before opening the asset, so a missing or unreadable file is not retried.
        presetsLoaded = true;
        BufferedReader bufferedReader;
        try {
            InputStream inputStream = CommonApp.getApp().getAssets().open("sfx/animefx_presets.txt");
            Charset charset = Charsets.UTF_8;
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
        } catch (Throwable ignored) {
            return;
        }
        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.length() == 0 || StringsKt.startsWith(line, "#", false)) continue;
                int idx = line.indexOf('\t');
                // Skips lines with no tab or an empty name; "Hall<TAB>{...}" maps "Hall" to
                // "{...}".
                if (idx <= 0) continue;
                presetParams.put(line.substring(0, idx), line.substring(idx + 1));
            }
        } catch (Throwable cause) {
            try {
                CloseableKt.closeFinally(bufferedReader, cause);
            } catch (Throwable ignored) {
            }
            return;
        }
        try {
            bufferedReader.close();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing until the anime engine exists; preset text is looked up by the native preset
     * name at currentPreset.
     */
    public final void updateAnimeParams() {
        if (animeHandle == 0L) return;
        List<String> names = getPresetNames();
        String text = null;
        int idx = currentPreset;
        // A custom (-1) or out-of-range index falls through to the EQ fallback.
        if (idx >= 0 && idx < names.size()) {
            text = presetParams.get(names.get(idx));
        }
        if (text != null) {
            nativeAnimeSetParams(animeHandle, text);
            return;
        }
        // No preset parameters: send the current band gains as an EQ list
        BandGainFormatter transform = new BandGainFormatter();
        // Joins one formatted entry per band index, so with 3 bands the message is {"eq":[a,b,c]}.
        String bands = CollectionsKt.joinToString(RangesKt.until(0, getBandCount()), ",", "", "", -1, "...", transform);
        nativeAnimeSetParams(animeHandle, "{\"eq\":[" + bands + "]}");
    }

    private final native long nativeAnimeCreate(int sampleRate, int channelCount);
    private final native void nativeAnimeDestroy(long handle);
    private final native void nativeAnimeFlush(long handle);
    private final native void nativeAnimeProcess(long handle, ByteBuffer input, int inputOffset, ByteBuffer output, int outputOffset, int frameCount, int channelCount, boolean endOfStream);
    private final native void nativeAnimeSetBypass(long handle, boolean bypass);
    private final native void nativeAnimeSetParams(long handle, String json);
    private final native void nativeApplyPreset(long handle, int preset);
    private final native int nativeBandCount();
    private final native float nativeBandFreq(int band);
    private final native long nativeCreate();
    private final native void nativeFlush(long handle);
    private final native float nativeGetBandGain(long handle, int band);
    private final native float nativeGetParam(long handle, int param);
    private final native String[] nativePresetDescriptions();
    private final native int[] nativePresetIconColors();
    private final native String[] nativePresetIcons();
    private final native String[] nativePresetNames();
    private final native void nativeProcess(long handle, ByteBuffer input, int inputOffset, ByteBuffer output, int outputOffset, int frameCount, int channelCount, boolean endOfStream);
    private final native void nativeResetParams(long handle);
    private final native String[] nativeRoomNames();
    private final native void nativeSelectRoom(long handle, int room);
    private final native void nativeSetBandGain(long handle, int band, float gain);
    private final native void nativeSetBypass(long handle, boolean bypass);
    private final native void nativeSetFormat(long handle, int sampleRate, int channelCount);
    private final native void nativeSetParam(long handle, int param, float value);

    /**
     * Preset name to parameter text, filled once from the asset and shared by all callers.
     */
    public static final HashMap<String, String> presetParams = new HashMap<>();
    public static boolean presetsLoaded;

    /**
     * The parameter indices 0 to 25, in the order used by both saving and restoring.
     */
    public static final int[] paramIndices;

    static {
        int count = 26;
        int[] indices = new int[count];
        for (int i = 0; i < count; i++) {
            indices[i] = i;
        }
        paramIndices = indices;
    }
}
