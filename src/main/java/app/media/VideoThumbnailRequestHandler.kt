package app.media

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.CancellationSignal
import android.util.Size
import display.DpPxConverter
import java.io.File
import kotlin.math.roundToInt
import rk0.c0_2
import rk0.v_2
import rk0.z_2

class VideoThumbnailRequestHandler(
    private val dpPxConverter: DpPxConverter,
) : c0_2() {

    companion object {
        const val VIDEO_THUMBNAIL_SCHEME = "video_thumbnail"
    }

    /**
     * Only requests whose URI scheme is "video_thumbnail" are handled here.
     */
    override fun c(data: z_2?): Boolean {
        return data?.c?.scheme == VIDEO_THUMBNAIL_SCHEME
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun f(request: z_2?, networkPolicy: Int): c0_2.a_2 {
        // The URI path is taken as a local file path.
        val path = request?.c?.path ?: throw RuntimeException("Unable to load a video without a Path")

        // The result is reported as loaded from disk.
        return c0_2.a_2(createVideoThumbnail(path), v_2.d_2.DISK)
    }

    private fun createVideoThumbnail(filePath: String): Bitmap {
        // Requests a square of 200dp converted to pixels, e.g. 525 px at density 2.625.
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
