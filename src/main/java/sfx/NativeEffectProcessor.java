package sfx;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Runs 16-bit PCM through the native sound engine. Without the native library it stays inactive,
 * so the audio sink passes samples through unchanged.
 */
public final class NativeEffectProcessor implements AudioProcessor {
    /** Format given to the last configure; it takes effect on the next flush. */
    public AudioProcessor.AudioFormat pendingFormat = AudioProcessor.AudioFormat.NOT_SET;
    /** Processed samples not yet taken by getOutput. */
    public ByteBuffer outputBuffer = EMPTY_BUFFER;
    public AudioProcessor.AudioFormat activeFormat = AudioProcessor.AudioFormat.NOT_SET;
    public ByteBuffer buffer = EMPTY_BUFFER;
    public boolean inputEnded;

    @Override
    public AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }
        if (!NativeSoundEngine.loaded) {
            pendingFormat = AudioProcessor.AudioFormat.NOT_SET;
            return AudioProcessor.AudioFormat.NOT_SET;
        }
        pendingFormat = inputAudioFormat;
        // The engine works in place: the output has the input's format.
        return inputAudioFormat;
    }

    @Override
    public boolean isActive() {
        return NativeSoundEngine.loaded && pendingFormat.sampleRate > 0 && pendingFormat.channelCount > 0;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int size = inputBuffer.remaining();
        if (size == 0) {
            return;
        }
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        int channelCount = activeFormat.channelCount;
        int frameCount = size / activeFormat.bytesPerFrame;
        NativeSoundEngine.INSTANCE.process(inputBuffer, buffer, frameCount, channelCount, false);
        // The engine reads and writes at the buffers' positions without moving them.
        inputBuffer.position(inputBuffer.position() + size);
        buffer.position(0);
        buffer.limit(frameCount * activeFormat.bytesPerFrame);
        outputBuffer = buffer;
    }

    @Override
    public void queueEndOfStream() {
        inputEnded = true;
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer output = outputBuffer;
        outputBuffer = EMPTY_BUFFER;
        return output;
    }

    @Override
    public boolean isEnded() {
        return inputEnded && outputBuffer == EMPTY_BUFFER;
    }

    @Override
    public void flush() {
        outputBuffer = EMPTY_BUFFER;
        inputEnded = false;
        activeFormat = pendingFormat;
        if (isActive()) {
            NativeSoundEngine.INSTANCE.setFormat(activeFormat.sampleRate, activeFormat.channelCount);
            NativeSoundEngine.INSTANCE.flush();
        }
    }

    @Override
    public void reset() {
        flush();
        pendingFormat = AudioProcessor.AudioFormat.NOT_SET;
        activeFormat = AudioProcessor.AudioFormat.NOT_SET;
        buffer = EMPTY_BUFFER;
    }
}
