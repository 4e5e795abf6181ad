package gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import util.ByteArrays;
import logging.Logger;

import load.DecodeFormat;
import load.Options;
import load.ResourceDecoder;

import engine.Resource;

import transform.FrameSize;

/**
 * A {@link ResourceDecoder} that decodes a GIF held in a {@link ByteBuffer} into a {@link GifDrawable}.
 */
public final class BufferGifDecoder implements ResourceDecoder<ByteBuffer, GifDrawable> {
    /**
     * Both defaults are static, so every instance shares one factory and one parser-buffer pool.
     * All pool access is synchronized on the pool object.
     */
    public static final GifDecoderFactory DEFAULT_FACTORY = new GifDecoderFactory();
    public static final BufferPool DEFAULT_POOL = new BufferPool();

    public final Context context;
    public final List<ImageHeaderParser> parsers;
    public final GifDecoderFactory factory;
    public final GifBitmapProvider bitmapProvider;
    public final BufferPool decoderPool;

    public BufferGifDecoder(
        Context context, List<ImageHeaderParser> parsers, recycle.BitmapPool bitmapPool, recycle.ArrayPool arrayPool) {
        // Keeps the application context so the decoder does not hold on to the caller's Activity.
        this.context = context.getApplicationContext();
        this.parsers = parsers;
        this.factory = DEFAULT_FACTORY;
        bitmapProvider = new GifBitmapProvider(bitmapPool, arrayPool);
        this.decoderPool = DEFAULT_POOL;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        // Declines when animation is disabled in the options, even for real GIF data, so another
        // decoder can take the source.
        return !options.get(GifOptions.disableAnimation)
                && ImageHeaderParserUtils.getType(parsers, source) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource decode(
        @NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
        gifdecoder.GifDecoderBuffer decoderBuffer;
        // Reuses a pooled parser buffer if one is free, otherwise makes a new one. This and the
        // reset below run under the shared pool lock.
        synchronized (decoderPool) {
            gifdecoder.GifDecoderBuffer pooled = decoderPool.buffers.poll();
            decoderBuffer = pooled == null ? new gifdecoder.GifDecoderBuffer() : pooled;
            // Reset the parser state before handing it the new data
            decoderBuffer.rawData = null;
            // Clears the block bytes, header and block size so nothing from the previous decode
            // leaks into this one.
            Arrays.fill(decoderBuffer.block, (byte) 0);
            decoderBuffer.header = new gifdecoder.GifHeader();
            decoderBuffer.blockSize = 0;
            // A read-only view cannot change the caller's bytes, and it keeps its own position,
            // set to 0 so parsing starts at the GIF signature. GIF multi-byte fields are
            // little-endian.
            decoderBuffer.rawData = source.asReadOnlyBuffer();
            ((Buffer) decoderBuffer.rawData).position(0);
            decoderBuffer.rawData.order(ByteOrder.LITTLE_ENDIAN);
        }
        // The finally block returns the buffer to the pool even when decoding throws.
        try {
            return decodeBuffer(source, width, height, decoderBuffer, options);
        } finally {
            synchronized (decoderPool) {
                // Drops the source data and header before pooling, so an idle buffer does not keep
                // the GIF bytes alive.
                decoderBuffer.rawData = null;
                decoderBuffer.header = null;
                decoderPool.buffers.offer(decoderBuffer);
            }
        }
    }

    /**
     * Returns null when the header fails to parse, there are no frames, or the first frame cannot
     * be decoded.
     */
    @Nullable
    public GifDrawableResource decodeBuffer(
        ByteBuffer source,
        int width,
        int height,
        final gifdecoder.GifDecoderBuffer parsedHeader,
        Options options) {
        int multiplier = Logger.MULTIPLIER;
        long startTime = SystemClock.elapsedRealtimeNanos();
        try {
            final gifdecoder.GifHeader header = parsedHeader.parseHeader();
            // A nonzero status means the header parse failed.
            if (header.frameCount <= 0 || header.status != 0) {
                // If we couldn't decode the GIF, we will end up with a frame count of 0
                return null;
            }

            final Bitmap.Config config = options.get(GifOptions.decodeFormat)
                ==
                DecodeFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;

            // width and height must be nonzero, or this integer division throws. Example: a
            // 400x300 GIF into 100x100 gives min(3, 4) = 3, rounded down to the power of two 2. A
            // target larger than the GIF gives 0, which becomes 1.
            int exactSampleSize = Math.min(header.height / height, header.width / width);
            int sampleSize = Math.max(1, exactSampleSize == 0 ? 0 : Integer.highestOneBit(exactSampleSize));

            Log.isLoggable("BufferGifDecoder", Log.VERBOSE);

            gifdecoder.GifFrameDecoder gifDecoder =
                new gifdecoder.GifFrameDecoder(bitmapProvider, header, source, sampleSize);
            gifDecoder.setDefaultBitmapConfig(config);
            // Advance the frame pointer
            gifDecoder.framePointer = (gifDecoder.framePointer + 1) % gifDecoder.header.frameCount;
            Bitmap firstFrame = gifDecoder.getNextFrame();
            if (firstFrame == null) {
                return null;
            }

            // The drawable keeps the decoder to produce the later frames while it animates.
            GifDrawable gifDrawable = new GifDrawable(context, gifDecoder, FrameSize.INSTANCE, width, height, firstFrame);
            return new GifDrawableResource(gifDrawable);
        } finally {
            // Elapsed time is only computed when verbose logging is on for this tag.
            if (Log.isLoggable("BufferGifDecoder", Log.VERBOSE)) {
                Logger.getElapsedMillis(startTime);
            }
        }
    }

    @VisibleForTesting
    public static final class GifDecoderFactory {
    }

    @VisibleForTesting
    public static final class BufferPool {
        public final ArrayDeque<gifdecoder.GifDecoderBuffer> buffers;

        public BufferPool() {
            char[] charTable = ByteArrays.CHAR_TABLE;
            buffers = new ArrayDeque<>(0);
        }
    }
}
