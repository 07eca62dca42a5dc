/*
 * Picks the byte transcoder that matches the concrete drawable type. A BitmapDrawable's bitmap is
 * first wrapped with the BitmapPool into a Resource that the bitmap transcoder accepts. A
 * GifDrawable resource is passed on unchanged through an unchecked cast.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import gif.GifDrawable;
import options.Options;
import pool.BitmapPool;
import resource.Resource;

/**
 * Transcodes a {@link Drawable}: the {@link Bitmap} of a {@link BitmapDrawable} is passed to the
 * bitmap transcoder, a {@link GifDrawable} to the gif transcoder. Other drawables give {@code null}.
 */
public final class DrawableTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * Used only on the BitmapDrawable path, to wrap the extracted bitmap.
     */
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
                              ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    /**
     * The cast is unchecked and is used only after an instanceof GifDrawable test on the wrapped
     * drawable, which is what makes it hold.
     */
    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> asResource(Resource<?> toCast) {
        return (Resource<GifDrawable>) toCast;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The wrapping call receives the drawable's own bitmap plus the pool; its Resource
            // goes to bitmapTranscoder with the same options.
            Resource<Bitmap> bitmapResource = com.bumptech.glide.load.resource.bitmap.f_2.d(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The original resource is forwarded as is, so the gif transcoder receives the
            // caller's resource rather than a copy.
            return gifTranscoder.transcode(asResource(toTranscode), options);
        }

        return null;
    }
}
