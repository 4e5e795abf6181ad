/*
 * Declares two memory-only Glide options that the GIF decoders read: the frame bitmap format,
 * defaulting to ARGB_8888, and a flag that, when true, makes both GIF decoders' `handles` return
 * false. Memory options do not update the disk cache key.
 */
package gif;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/**
 * Options that control how GIFs are decoded.
 */
public final class GifOptions {
    public static final Option<DecodeFormat> decodeFormat =
        Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.PREFER_ARGB_8888);

    public static final Option<Boolean> disableAnimation =
        Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
