/*
 * Serves Picasso requests whose uri is a video by returning one frame near the start, scaled to a
 * 200dp box. load calls loadThumbnail, which configures a MediaMetadataRetriever, takes the frame
 * and releases the retriever in a finally block. Any failure is rethrown, so load fails rather
 * than returning an empty result.
 */
package app.media3

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.media.uri.isVideo
import display.DensityConverter
import com.squareup.picasso.RequestHandler
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import kotlin.math.roundToInt

/**
 * Loads a thumbnail frame of the video behind a request's uri.
 */
class VideoThumbnailFetcher(
    private val context: Context,
    private val dpPxConverter: DensityConverter
) : RequestHandler() {

    override fun load(data: Request?, networkPolicy: Int): RequestHandler.Result {
        val uri = data?.uri ?: throw RuntimeException("Unable to load a video without an Uri")
        // A null frame also fails the load here.
        val thumbnail = loadThumbnail(uri) ?: throw RuntimeException("Unable to get a video thumbnail")
        return RequestHandler.Result(thumbnail, Picasso.LoadedFrom.DISK)
    }

    private fun loadThumbnail(uri: Uri): Bitmap? {
        return MediaMetadataRetriever().run {
            // Set only on failure, so the finally block knows whether an error is already
            // propagating.
            var cause: Throwable? = null
            try {
                setDataSource(context, uri)
                getFrameThumbnail(this)
            } catch (error: Throwable) {
                timber.log.Timber.e(error)
                cause = error
                // Rethrown after logging, so the caller sees the original error.
                throw error
            } finally {
                releaseRetrieverSafely(this, cause)
            }
        }
    }

    override fun canHandleRequest(data: Request?): Boolean {
        return data?.uri?.isVideo(context) ?: false
    }

    private fun getFrameThumbnail(retriever: MediaMetadataRetriever): Bitmap? {
        // Both sides use 200dp. If the converter returns 400.0f, the box is 400 by 400 pixels, and
        // the frame is fitted inside it with its aspect ratio kept.
        val width = dpToPx(200f)
        val height = dpToPx(200f)
        return retriever.getScaledFrameAtTime(
            0,
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
            width,
            height
        )
    }

    private fun dpToPx(dp: Float): Int {
        // roundToInt rounds ties upward, so 262.5f becomes 263.
        return dpPxConverter.dpToPx(dp).roundToInt()
    }

    companion object {
        // Releases the retriever; a failing release is kept as suppressed by the original error
        private fun releaseRetrieverSafely(
            retriever: MediaMetadataRetriever,
            error: Throwable?
        ) {
            // The let block yields Unit in both of its branches, so the elvis branch runs only
            // when no error is given. In that case a failing release propagates as it is.
            error
                ?.let { err ->
                    try {
                        retriever.release()
                    } catch (releaseError: Throwable) {
                        err.addSuppressed(releaseError)
                    }
                } ?: retriever.release()
        }
    }
}
