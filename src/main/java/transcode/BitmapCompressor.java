/*
 * Turns a Bitmap resource into a byte array using a fixed compress format and quality. The
 * no-argument constructor picks JPEG at quality 100.
 */
package transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import bytes.BytesResource;
import options.Options;
import resource.Resource;

/**
 * A  {@link transcode.ResourceTranscoder} that converts {@link Bitmap}s to byte[]'s using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapCompressor implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapCompressor() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapCompressor(Bitmap.CompressFormat compressFormat, int quality) {
        format = compressFormat;
        this.quality = quality;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(format, quality, os);
        // The input resource is recycled only after compress has written its bytes into the
        // stream, and the result is a new BytesResource over those bytes.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
