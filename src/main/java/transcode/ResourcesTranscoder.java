/*
 * Turns a Bitmap resource into a BitmapDrawable resource bound to the Resources object given at
 * construction.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.a0_2;

import options.Options;
import resource.Resource;
import util.Preconditions;

/**
 * An  {@link transcode.ResourceTranscoder} that converts {@link Bitmap}s to {@link BitmapDrawable}s
 * using the provided resources object.
 */
public class ResourcesTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public ResourcesTranscoder(Resources resources) {
        // A null Resources is rejected here, at construction, rather than at the first transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode,
                                              Options options) {
        // Hands the stored resources and the incoming bitmap resource to a0_2.d and returns its
        // result.
        return a0_2.d(resources, toTranscode);
    }
}
