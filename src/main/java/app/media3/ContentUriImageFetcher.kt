/*
 * Serves Picasso requests whose uri is an image. It decodes the content through the content
 * resolver and turns the bitmap upright by its EXIF orientation. load opens the uri twice: once to
 * decode the pixels, and once in readOrientation to read the EXIF tag. Failures to open or decode
 * are thrown as RuntimeException.
 */
package app.media3

import android.content.Context
import android.net.Uri
import app.media.uri.isImage
import com.squareup.picasso.RequestHandler
import com.squareup.picasso.Picasso
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.squareup.picasso.Request

/**
 * Loads images through a request's uri.
 */
class ContentUriImageFetcher(
    private val context: Context
) : RequestHandler() {

    override fun canHandleRequest(data: Request?): Boolean {
        return data?.uri?.isImage(context) ?: false
    }

    override fun load(data: Request?, networkPolicy: Int): RequestHandler.Result {
        // A null request and a request without a uri both end here.
        val uri = data?.uri ?: throw RuntimeException("Unable to load an image without an Uri")
        // Either a null stream or a bitmap that fails to decode reaches the throw; use closes the
        // stream in both cases.
        val bitmap = context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
            ?: throw RuntimeException("Unable to open image")

        // Picasso's public results carry no EXIF orientation, so the bitmap is turned upright here.
        return RequestHandler.Result(bitmap.rotatedFor(readOrientation(uri)), Picasso.LoadedFrom.DISK)
    }

    /**
     * Rotates by the EXIF orientation's angle; mirrored orientations keep their mirroring.
     */
    private fun Bitmap.rotatedFor(orientation: Int): Bitmap {
        // The flip-plus-rotate orientations share the angle of their plain rotation;
        // ORIENTATION_FLIP_HORIZONTAL, NORMAL and unknown values return the bitmap unchanged.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90f
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180f
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270f
            else -> return this
        }
        // A 400x300 bitmap rotated by 90 becomes 300x400; filtering smooths the result.
        return Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees) }, true)
    }

    private fun readOrientation(uri: Uri): Int {
        return context.contentResolver.openInputStream(uri)?.use {
            // A file without the tag reads as ORIENTATION_NORMAL.
            androidx.exifinterface.media.ExifInterface(it).getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION, androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL)
        } ?: androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL // normal orientation when the uri can't be opened
    }
}
