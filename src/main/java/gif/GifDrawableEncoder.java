/*
 * Writes a `GifDrawable` to a cache file by copying its original encoded bytes rather than
 * re-encoding frames.
 */
package gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.ByteBufferUtil;

public final class GifDrawableEncoder implements ResourceEncoder<GifDrawable> {

    @Override
    public boolean encode(@NonNull Resource<GifDrawable> resource, @NonNull File file, @NonNull Options options) {
        GifDrawable drawable = resource.get();
        boolean success;
        try {
            ByteBufferUtil.toFile(
                drawable.getBuffer().asReadOnlyBuffer(), file);
            success = true;
        } catch (IOException e) {
            // Only `IOException` is turned into a false result; any other exception propagates to
            // the caller.
            success = false;
            Log.isLoggable("GifEncoder", Log.WARN);
        }
        return success;
    }

    @Override
    @NonNull
    public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
        // SOURCE tells Glide the written bytes are source data, so this encoder's files hold the
        // undecoded GIF.
        return EncodeStrategy.SOURCE;
    }
}
