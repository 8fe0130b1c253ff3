/*
 * Decodes GIF data from an InputStream. b accepts the stream only when the disable-animation
 * option is false and the header parsers report GIF. a then reads the whole stream into a byte
 * array, wraps it in a ByteBuffer and passes it with the requested size and options to
 * gifDecoder.a. A read failure is logged at warn level and a returns null instead of throwing.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import l6.k_2;

import n6.x_2;

import app.gif.a_2;

public final class StreamGifDecoder implements k_2 {

    public final ArrayList parsers;
    public final a_2 gifDecoder;
    public final o6.b_2 arrayPool;

    public StreamGifDecoder(ArrayList parsers, a_2 gifDecoder, o6.b_2 arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final x_2 a(Object inputStream, int width, int height, l6.i_2 options) {
        byte[] byteArray = null;

        // Starts with 16384 bytes of capacity but grows as needed, so the whole stream is held in
        // memory regardless of length.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

        try {
            byte[] data = new byte[16384];
            int nRead;
            // read returns -1 only at end of stream, and each pass appends exactly the nRead bytes
            // it got, which may be fewer than 16384.
            while ((nRead = ((InputStream) inputStream).read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            // On an IOException any bytes already read are discarded and no decoding is tried.
            return null;
        }

        byteArray = buffer.toByteArray();

        // Now, use the byteArray to decode the data
        if (byteArray != null) {
            ByteBuffer buffer1 = ByteBuffer.wrap(byteArray);
            return gifDecoder.a(buffer1, width, height, options);
        } else {
            return null;
        }
    }

    @Override
    public final boolean b(Object inputStream, l6.i_2 options) throws IOException {
        // The option is checked first, so header parsing is skipped entirely when animation is
        // disabled; any image type other than GIF is refused.
        return !((Boolean) options.c(GifOptions.disableAnimationOption)) && ImageHeaderParserUtils.b(this.parsers, (InputStream) inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
