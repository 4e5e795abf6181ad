/*
 * Glide transformation that rounds a picture's corners by a fixed radius. The radius goes into the
 * disk cache key, so results for different radii are cached apart.
 */
package transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds a news picture's corners by [radius] pixels. */
class ImageTransformation(private val radius: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    /**
     * Glide hashes these bytes into the cache key; radius 8 adds the text ImageTransformation8.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("ImageTransformation$radius".toByteArray())
    }
}
