/*
 * Decodes an animated GIF held in a `ByteBuffer` into a `GifDrawable` resource. `handles` accepts
 * input only when animation is not disabled and the header parsers report a GIF. `decode` borrows
 * a `GifHeaderParser` from a shared pool under the pool's lock and lets `decodeBuffer` parse the
 * header, pick a power-of-two sample size and decode the first frame. It then wraps the result,
 * and a `finally` block clears the parser and returns it to the pool even when decoding throws.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.List;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;
import com.bumptech.glide.util.LogTime;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;


/**
 * A {@link ResourceDecoder} that decodes a GIF held in a {@link ByteBuffer} into a {@link GifDrawable}.
 */
public final class BufferGifDecoder implements ResourceDecoder<ByteBuffer, GifDrawable> {
    public static final GifDecoderFactory DEFAULT_FACTORY = new GifDecoderFactory();
    /**
     * One pool is shared by every instance, which is why each access synchronizes on the pool
     * object itself.
     */
    public static final BufferPool DEFAULT_POOL = new BufferPool();

    public final Context context;
    public final List<ImageHeaderParser> parsers;
    public final GifDecoderFactory factory;
    public final GifBitmapProvider bitmapProvider;
    public final BufferPool decoderPool;

    public BufferGifDecoder(
        Context context, List<ImageHeaderParser> parsers, BitmapPool bitmapPool, ArrayPool arrayPool) {
        // Holding the application context means the decoder does not retain the context passed in,
        // e.g. an activity.
        this.context = context.getApplicationContext();
        this.parsers = parsers;
        this.factory = DEFAULT_FACTORY;
        // Supplies frame bitmaps and byte arrays to the frame decoder from Glide's pools.
        bitmapProvider = new GifBitmapProvider(bitmapPool, arrayPool);
        this.decoderPool = DEFAULT_POOL;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        return !options.get(GifOptions.disableAnimation)
                && ImageHeaderParserUtils.getType(parsers, source) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource decode(
        @NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
        GifHeaderParser decoderBuffer;
        // `poll` returns null on an empty pool, and a new parser is then created, so concurrent
        // decodes never share a parser.
        synchronized (decoderPool) {
            GifHeaderParser pooled = decoderPool.buffers.poll();
            decoderBuffer = pooled == null ? new GifHeaderParser() : pooled;
            // setData resets the parser state (block bytes, header, block size) and reads a
            // read-only, little-endian view of the data from position 0, so nothing from the
            // previous decode leaks into this one and the caller's bytes stay untouched.
            decoderBuffer.setData(source);
        }
        try {
            return decodeBuffer(source, width, height, decoderBuffer, options);
        } finally {
            // The same lock guards the return, keeping the deque consistent between threads.
            synchronized (decoderPool) {
                decoderBuffer.clear();
                decoderPool.buffers.offer(decoderBuffer);
            }
        }
    }

    @Nullable
    public GifDrawableResource decodeBuffer(
        ByteBuffer source,
        int width,
        int height,
        final GifHeaderParser parsedHeader,
        Options options) {
        long startTime = LogTime.getLogTime();
        try {
            final GifHeader header = parsedHeader.parseHeader();
            // A zero frame count or a non-zero status yields null, so the caller gets no resource
            // rather than an exception.
            if (header.getNumFrames() <= 0 || header.getStatus() != 0) {
                // If we couldn't decode the GIF, we will end up with a frame count of 0
                return null;
            }

            // Only PREFER_RGB_565 selects RGB_565; every other format, including the ARGB_8888
            // default, uses ARGB_8888.
            final Bitmap.Config config = options.get(GifOptions.decodeFormat)
                ==
                DecodeFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;

            // Example: a 400x300 GIF for a 100x100 target gives min(3, 4) = 3, rounded down to the
            // power of two 2; a target larger than the GIF gives 0, raised to 1. Width and height
            // must be non-zero, or the integer division throws `ArithmeticException`.
            int exactSampleSize = Math.min(header.getHeight() / height, header.getWidth() / width);
            int sampleSize = Math.max(1, exactSampleSize == 0 ? 0 : Integer.highestOneBit(exactSampleSize));

            Log.isLoggable("BufferGifDecoder", Log.VERBOSE);

            StandardGifDecoder gifDecoder =
                new StandardGifDecoder(bitmapProvider, header, source, sampleSize);
            gifDecoder.setDefaultBitmapConfig(config);
            // Advance the frame pointer
            gifDecoder.advance();
            Bitmap firstFrame = gifDecoder.getNextFrame();
            if (firstFrame == null) {
                return null;
            }

            // The drawable gets the identity transformation, the requested size and the already
            // decoded first frame.
            GifDrawable gifDrawable = new GifDrawable(context, gifDecoder, UnitTransformation.<Bitmap>get(), width, height, firstFrame);
            return new GifDrawableResource(gifDrawable);
        } finally {
            if (Log.isLoggable("BufferGifDecoder", Log.VERBOSE)) {
                LogTime.getElapsedMillis(startTime);
            }
        }
    }

    @VisibleForTesting
    public static final class GifDecoderFactory {
    }

    @VisibleForTesting
    public static final class BufferPool {
        /**
         * Starts empty and grows as needed; parsers leave only through `poll` and return through
         * `offer`, so it ends up holding as many as were in use at once at the peak.
         */
        public final ArrayDeque<GifHeaderParser> buffers;

        public BufferPool() {
            buffers = new ArrayDeque<>(0);
        }
    }
}
