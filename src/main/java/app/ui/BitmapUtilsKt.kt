/*
 * Decodes the image behind a content Uri into a Bitmap. It uses ImageDecoder on API 28 and later,
 * and the deprecated MediaStore call on older devices.
 */
package app.ui

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.FileNotFoundException

@Throws(FileNotFoundException::class)
fun ContentResolver.loadBitmap(fileUri: Uri): Bitmap {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // ImageDecoder is available from API 28
        decodeBitmapApi28(this, fileUri)
    } else {
        @Suppress("DEPRECATION")
        loadBitmapLegacy(this, fileUri)
    }
}

@RequiresApi(Build.VERSION_CODES.P)
private fun decodeBitmapApi28(resolver: ContentResolver, uri: Uri): Bitmap {
    // Opening and decoding happen in decodeBitmap, so a missing or unreadable Uri fails there
    // rather than here.
    val source = ImageDecoder.createSource(resolver, uri)
    return ImageDecoder.decodeBitmap(source)
}

@Suppress("DEPRECATION")
@Throws(FileNotFoundException::class)
private fun loadBitmapLegacy(resolver: ContentResolver, uri: Uri): Bitmap {
    // A Uri that cannot be opened surfaces as the FileNotFoundException declared above.
    return MediaStore.Images.Media.getBitmap(resolver, uri)
}
