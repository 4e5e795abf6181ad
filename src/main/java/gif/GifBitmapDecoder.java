package gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;

import load.Options;
import load.ResourceDecoder;

import engine.Resource;

import gifdecoder.GifSource;

import recycle.BitmapPool;

import resource.BitmapResource;

/**
 * Decodes a single Bitmap by taking the source's next frame.
 */
public final class GifBitmapDecoder implements ResourceDecoder<GifSource, Bitmap> {

    public final BitmapPool bitmapPool;

    public GifBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull GifSource source, @NonNull Options options) throws IOException {
        // Accepts every GifSource without checking the format.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull GifSource source, int width, int height,
                                   @NonNull Options options) throws IOException {
        // width, height and options are ignored. Each call advances the source by one frame.
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }

}
