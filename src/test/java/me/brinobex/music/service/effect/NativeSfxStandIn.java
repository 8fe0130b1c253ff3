// Stand-in for the native effect library libponysfx (not shipped): the JNI side of NativeSoundEngine, as a Robolectric shadow.
package me.brinobex.music.service.effect;

import java.nio.ByteBuffer;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A 10-band equalizer with presets, 26 parameters and reverb rooms, kept in memory. The legacy
 * engine scales 16-bit samples by the mean band gain unless bypassed; the anime engine keeps the
 * parameters it was sent and passes samples through. Use with
 * {@code @Config(shadows = NativeSfxStandIn.class, instrumentedPackages = "me.brinobex.music.service.effect")}
 * (the sandbox then ignores System.loadLibrary) and call {@link #reset()} before each test.
 */
@Implements(NativeSoundEngine.class)
public class NativeSfxStandIn {
    /**
     * Ten band centre frequencies in Hz; nativeBandCount reports this length and nativeApplyPreset
     * sizes the gains by it.
     */
    static final float[] FREQUENCIES = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    public static final String[] PRESETS = {"原声", "流行", "低音"};
    /**
     * One gain row per name in PRESETS, in the same order; the first row is all zero.
     */
    static final float[][] PRESET_GAINS = {
        new float[10],
        {-1, 0, 2, 3, 4, 3, 2, 0, -1, -1},
        {8, 7, 6, 4, 2, 0, 0, 0, 0, 0},
    };
    public static final String[] ROOMS = {"小房间", "音乐厅", "教堂", "体育馆"};

    /**
     * Static so tests can read and set the state directly; only reset() and the native methods
     * below assign these, so reset() must run before each test.
     */
    public static float[] gains;
    /**
     * Twenty-six parameters; index 10 also holds the selected room.
     */
    public static float[] params;
    public static boolean bypass;
    public static boolean animeBypass;
    public static String animeParams;
    public static int animeFrames;
    public static int sampleRate;

    /** Forgets the library state and the engine's static state, as a fresh process would. */
    public static void reset() {
        gains = new float[10];
        params = new float[26];
        bypass = false;
        // The anime engine starts bypassed, unlike the legacy engine.
        animeBypass = true;
        animeParams = null;
        animeFrames = 0;
        sampleRate = 0;
        // The engine's static fields are cleared too, so each test starts with the library not
        // loaded and no handles.
        NativeSoundEngine.loaded = false;
        NativeSoundEngine.nativeHandle = 0L;
        NativeSoundEngine.animeHandle = 0L;
        NativeSoundEngine.currentPreset = -1;
        NativeSoundEngine.effectMode = 0;
        NativeSoundEngine.presetsLoaded = false;
        NativeSoundEngine.presetParams.clear();
    }

    @Implementation
    protected long nativeCreate() {
        // Handles are constant and are never read by the methods here.
        return 1L;
    }

    @Implementation
    protected int nativeBandCount() {
        return FREQUENCIES.length;
    }

    @Implementation
    protected float nativeBandFreq(int band) {
        return FREQUENCIES[band];
    }

    @Implementation
    protected float nativeGetBandGain(long handle, int band) {
        // Band indexes are not checked; an index outside 0 to 9 throws
        // ArrayIndexOutOfBoundsException.
        return gains[band];
    }

    @Implementation
    protected void nativeSetBandGain(long handle, int band, float gain) {
        gains[band] = gain;
    }

    @Implementation
    protected float nativeGetParam(long handle, int param) {
        return params[param];
    }

    @Implementation
    protected void nativeSetParam(long handle, int param, float value) {
        params[param] = value;
    }

    @Implementation
    protected void nativeApplyPreset(long handle, int preset) {
        // Copies the preset row, so later band changes leave PRESET_GAINS untouched; params are
        // kept as they were.
        gains = Arrays.copyOf(PRESET_GAINS[preset], FREQUENCIES.length);
    }

    @Implementation
    protected void nativeResetParams(long handle) {
        gains = new float[10];
        params = new float[26];
    }

    @Implementation
    protected String[] nativePresetNames() {
        // Returns a clone, so callers cannot change the shared array; the descriptions below reuse
        // the same names.
        return PRESETS.clone();
    }

    @Implementation
    protected String[] nativePresetDescriptions() {
        return PRESETS.clone();
    }

    @Implementation
    protected String[] nativePresetIcons() {
        return new String[] {"原", "流", "低"};
    }

    @Implementation
    protected int[] nativePresetIconColors() {
        return new int[] {0xff888888, 0xff444444, 0xffee5555, 0xffaa2222, 0xff5577ee, 0xff2244aa};
    }

    @Implementation
    protected String[] nativeRoomNames() {
        return ROOMS.clone();
    }

    @Implementation
    protected void nativeSelectRoom(long handle, int room) {
        // The room index is stored as a float in params[10].
        params[10] = room;
    }

    @Implementation
    protected void nativeSetBypass(long handle, boolean value) {
        bypass = value;
    }

    @Implementation
    protected void nativeSetFormat(long handle, int rate, int channelCount) {
        // Only the rate is kept; the channel count comes with each process call.
        sampleRate = rate;
    }

    @Implementation
    protected void nativeFlush(long handle) {
    }

    @Implementation
    protected void nativeProcess(long handle, ByteBuffer input, int inputOffset, ByteBuffer output, int outputOffset,
            int frameCount, int channelCount, boolean endOfStream) {
        // Factor from the mean gain in dB: the second preset sums to 11 over 10 bands, giving 1.1
        // dB and 10^(1.1/20) ≈ 1.135, so a sample of 1000 becomes 1135.
        double sum = 0;
        for (float gain : gains) sum += gain;
        double factor = bypass ? 1.0 : Math.pow(10, sum / gains.length / 20);
        // Interleaved 16-bit samples: frameCount times channelCount shorts, read and written in
        // 2-byte steps at absolute byte offsets, so the buffers' positions do not move.
        for (int i = 0; i < frameCount * channelCount; i++) {
            long scaled = Math.round(input.getShort(inputOffset + 2 * i) * factor);
            // Clamps to the short range before the cast, so a loud sample saturates at 32767
            // instead of wrapping.
            output.putShort(outputOffset + 2 * i, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, scaled)));
        }
    }

    @Implementation
    protected long nativeAnimeCreate(int rate, int channelCount) {
        return 2L;
    }

    @Implementation
    protected void nativeAnimeDestroy(long handle) {
    }

    @Implementation
    protected void nativeAnimeFlush(long handle) {
    }

    @Implementation
    protected void nativeAnimeSetBypass(long handle, boolean value) {
        animeBypass = value;
    }

    @Implementation
    protected void nativeAnimeSetParams(long handle, String json) {
        animeParams = json;
    }

    @Implementation
    protected void nativeAnimeProcess(long handle, ByteBuffer input, int inputOffset, ByteBuffer output, int outputOffset,
            int frameCount, int channelCount, boolean endOfStream) {
        for (int i = 0; i < frameCount * channelCount; i++) {
            // Copies samples unchanged whatever animeBypass or animeParams hold, and counts the
            // frames processed.
            output.putShort(outputOffset + 2 * i, input.getShort(inputOffset + 2 * i));
        }
        animeFrames += frameCount;
    }
}
