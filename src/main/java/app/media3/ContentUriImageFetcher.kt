package app.media3

import android.content.Context
import android.net.Uri
import app.media.uri.isImage
import com.squareup.picasso.RequestHandler
import com.squareup.picasso.Picasso
import rk0.y_2
import com.squareup.picasso.Request
import okio.source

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
        // A null request or a request without a uri fails the load instead of returning an empty
        // result.
        val uri = data?.uri ?: throw RuntimeException("Unable to load an image without an Uri")
        val inputStream = context.contentResolver.openInputStream(uri)
            ?: throw RuntimeException("Unable to open image")

        return y_2.a.a(
            readOrientation(uri),
            Picasso.LoadedFrom.DISK,
            inputStream.source()
        )
    }

    private fun readOrientation(uri: Uri): Int {
        // The orientation is read from a second stream, so the stream passed on for decoding is
        // left unread.
        return context.contentResolver.openInputStream(uri)?.use {
            val exifInterface = androidx.exifinterface.media.ExifInterface(it)
            exifInterface.getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION, androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL)
        } ?: 1 // normal orientation when the uri can't be opened
    }
}
