/*
 * Loads a thumbnail of a media Uri into an ImageView, sized in pixels from the dp values given.
 * The image loader is built once, on first use, from a Koin-provided Context and two request
 * handlers, one for content URIs and one for video thumbnails. All dependencies come from Koin, so
 * Koin must be started before the first call.
 */
package media.thumbnail

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import app.media3.ContentUriImageFetcher
import app.media3.VideoThumbnailFetcher
import ch.blick.news.fr.R
import display.DensityConverter
import image.loader.ImageLoader
import kotlin.math.roundToInt
import org.koin.java.KoinJavaComponent
import com.squareup.picasso.Picasso

object ThumbnailLoader {

    /**
     * Resolved lazily, so Koin is only queried on the first thumbnail load.
     */
    private val dimensionsConverterLazy: Lazy<DensityConverter> = KoinJavaComponent.inject(DensityConverter::class.java)
    private val picassoLazy = lazy(::createPicasso)

    private val dimensionsConverter get() = dimensionsConverterLazy.value
    private val picassoLoader get() = picassoLazy.value

    private fun createPicasso(): ImageLoader {
        val context: Context = KoinJavaComponent.get(Context::class.java)
        val picasso = Picasso.Builder(context).apply {
            addRequestHandler(KoinJavaComponent.get(ContentUriImageFetcher::class.java))
            addRequestHandler(KoinJavaComponent.get(VideoThumbnailFetcher::class.java))
        }.build()
        return ImageLoader(picasso)
    }

    fun ImageView.loadThumbnail(mediaFileUri: Uri, thumbnailHeightDp: Int, thumbnailWidthDp: Int) {
        // Converted values are rounded to the nearest whole pixel, so 40.5 becomes 41.
        val thumbnailHeightPx = dimensionsConverter.dpToPx(thumbnailHeightDp.toFloat()).roundToInt()
        val thumbnailWidthPx = dimensionsConverter.dpToPx(thumbnailWidthDp.toFloat()).roundToInt()

        picassoLoader
            .fromUri(mediaFileUri)
            .fade()
            .resize(targetHeight = thumbnailHeightPx, targetWidth = thumbnailWidthPx)
            .placeholderResource(R.drawable.tallelin_ic_default_image)
            .errorResource(R.drawable.tallelin_ic_default_image)
            .into(this)
    }

}
