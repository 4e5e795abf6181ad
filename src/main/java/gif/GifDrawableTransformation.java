/*
 * Adapts a `Bitmap` `Transformation` to animated GIFs: `transform` runs the wrapped transformation
 * once on the first frame and then hands both the transformation and its output to the drawable.
 * The drawable is changed in place, and the same resource comes back. The disk cache key, `equals`
 * and `hashCode` all delegate to the wrapped transformation, so two instances wrapping equal
 * transformations count as the same for caching.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class GifDrawableTransformation implements Transformation<GifDrawable> {

    public final Transformation<Bitmap> wrapped;

    public GifDrawableTransformation(Transformation<Bitmap> wrapped) {
        // A null argument fails here with that message rather than later in `transform`.
        Objects.requireNonNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override
    @NonNull
    public Resource<GifDrawable> transform(
        @NonNull Context context, @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
        final GifDrawable gifDrawable = resource.get();

        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();

        Resource<Bitmap> bitmapResource =
            new BitmapResource(gifDrawable.getFirstFrame(), bitmapPool);
        Resource<Bitmap> transformedResource = wrapped.transform(context, bitmapResource, outWidth,
            outHeight);
        // If the wrapped transformation produced a new resource, the temporary wrapper is recycled
        // into the pool; when it returned the same one, recycling is skipped because that bitmap
        // is now the result.
        if (!bitmapResource.equals(transformedResource)) {
            bitmapResource.recycle();
        }

        // Stores the wrapped transformation and the transformed first frame on the drawable, which
        // is why the input resource itself is returned.
        gifDrawable.setFrameTransformation(wrapped, transformedResource.get());
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifDrawableTransformation) {
            GifDrawableTransformation other = (GifDrawableTransformation) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

}
