/*
 * Decodes a GIF from an `InputStream` by reading the whole stream into memory and handing a
 * wrapped `ByteBuffer` to a delegate `ByteBuffer` decoder. `handles` applies the same animation
 * flag and GIF header checks as the buffer decoder, using the array pool for the header read.
 */
package gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {

    public final List<ImageHeaderParser> parsers;
    /**
     * Delegate that does the actual decoding once the stream is buffered.
     */
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers,
                            ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options)
        throws IOException {
        return !options.get(GifOptions.disableAnimation)
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(
        @NonNull InputStream source, int width, int height, @NonNull Options options)
        throws IOException {
        // Reads in 16 KiB chunks into a growing buffer, so the whole GIF sits in memory; e.g. a 1
        // MiB file takes 64 full reads.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);
        byte[] data;
        try {
            int nRead;
            byte[] chunk = new byte[16384];
            while ((nRead = source.read(chunk)) != -1) {
                buffer.write(chunk, 0, nRead);
            }

            buffer.flush();

            data = buffer.toByteArray();
        } catch (IOException e) {
            // A read failure is logged only when WARN is loggable and yields null instead of
            // throwing, discarding whatever was read before it.
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }
        if (data == null) {
            return null;
        }
        // `wrap` shares the array without copying and starts at position 0; the stream is not
        // closed here.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return gifDecoder.decode(byteBuffer, width, height, options);
    }
}
