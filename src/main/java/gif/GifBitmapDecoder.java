/*
 * Turns a `GifDecoder` into a single `Bitmap` resource by taking its next frame and wrapping it so
 * the bitmap can go back to the pool.
 */
package gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.gifdecoder.GifDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class GifBitmapDecoder implements ResourceDecoder<GifDecoder, Bitmap> {

    public final BitmapPool bitmapPool;

    public GifBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull GifDecoder source, @NonNull Options options) throws IOException {
        // Accepts every GifDecoder without checking the format.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull GifDecoder source, int width, int height,
                                   @NonNull Options options) throws IOException {
        // The decoder is not advanced here, so the caller controls which frame is returned;
        // `obtain` yields null when the frame is null.
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }

}
