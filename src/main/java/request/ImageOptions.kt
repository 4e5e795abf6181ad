package request

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/** Glide options of a news picture. */
object ImageOptions {
    fun transformOf(transformation: Transformation<Bitmap>): RequestOptions = RequestOptions.bitmapTransform(transformation)
}
