/*
 * Teaches Picasso to load requests with the video_thumbnail scheme. It treats the URI path as a
 * local video file and returns a square thumbnail of about 200 dp, reported as loaded from disk.
 */
package app.media

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.CancellationSignal
import android.util.Size
import display.DensityConverter
import java.io.File
import kotlin.math.roundToInt
import com.squareup.picasso.RequestHandler
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request

class VideoThumbnailRequestHandler(
    private val dpPxConverter: DensityConverter,
) : RequestHandler() {

    companion object {
        const val VIDEO_THUMBNAIL_SCHEME = "video_thumbnail"
    }

    override fun canHandleRequest(data: Request?): Boolean {
        // A null request or URI does not match, so other handlers get the request.
        return data?.uri?.scheme == VIDEO_THUMBNAIL_SCHEME
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun load(request: Request?, networkPolicy: Int): RequestHandler.Result {
        // Only the path part of the URI is used. Any host or query is ignored.
        val path = request?.uri?.path ?: throw RuntimeException("Unable to load a video without a Path")

        return RequestHandler.Result(createVideoThumbnail(path), Picasso.LoadedFrom.DISK)
    }

    private fun createVideoThumbnail(filePath: String): Bitmap {
        // The dp value is converted by dpPxConverter and rounded, so 399.6 px becomes 400. The
        // thumbnail is requested at that size on both sides.
        val thumbnailThumbSize = dpToPx(200f)

        return ThumbnailUtils.createVideoThumbnail(
            File(filePath),
            Size(thumbnailThumbSize, thumbnailThumbSize),
            CancellationSignal()
        )
    }

    private fun dpToPx(dp: Float): Int {
        return dpPxConverter.dpToPx(dp).roundToInt()
    }
}
