package app.media3

import android.content.Context
import android.net.Uri
import app.media.uri.isImage
import rk0.c0_2
import rk0.v_2
import rk0.y_2
import rk0.z_2
import rn0.p_2

/**
 * Loads images through a request's uri.
 */
class ContentUriImageFetcher(
    private val context: Context
) : c0_2() {

    override fun c(data: z_2?): Boolean {
        return data?.uri?.isImage(context) ?: false
    }

    override fun f(data: z_2?, networkPolicy: Int): c0_2.a_2 {
        // A null request or a request without a uri fails the load instead of returning an empty
        // result.
        val uri = data?.c ?: throw RuntimeException("Unable to load an image without an Uri")
        val inputStream = context.contentResolver.openInputStream(uri)
            ?: throw RuntimeException("Unable to open image")

        return y_2.a.a(
            readOrientation(uri),
            v_2.d_2.DISK,
            p_2.k(inputStream)
        )
    }

    private fun readOrientation(uri: Uri): Int {
        // The orientation is read from a second stream, so the stream passed on for decoding is
        // left unread.
        return context.contentResolver.openInputStream(uri)?.use {
            val exifInterface = o1.a_2(it)
            exifInterface.c()
        } ?: 1 // normal orientation when the uri can't be opened
    }
}
