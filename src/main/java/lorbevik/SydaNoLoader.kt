/*
 * Requests a welcome banner from LorronoAds and wraps the outcome in a Completable. The pixel
 * height, width and top offset are converted to rounded dp values and sent as string keywords,
 * together with a fixed welcome-ad flag. The banner callback either completes the Completable or
 * fails it with SydaNoException.
 */
package lorbevik

import app.sydano.SydaNoParams as AdWelcomeParams
import android.content.Context
import app.ads.LorronoAds
import display.DensityConverter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import kotlin.math.roundToInt
import timber.log.Timber

class SydaNoLoader(
    private val computationScheduler: Scheduler,
    private val dpPxConverter: DensityConverter
) {

    fun createSydaNo(
        context: Context,
        height: Int,
        offsetTop: Int? = null,
        sydaNoParams : AdWelcomeParams,
        width: Int

    ): Completable =
        Completable.create { emitter ->
            Timber.d("Load welcome ad height=${height}, width=${width}")

            LorronoAds.showBanner(
                context = context,
                placementOrAlias = sydaNoParams.adIdNative,
                category = sydaNoParams.category,
                pagetype = sydaNoParams.pageType,
                configure = {
                    it.addKeyword(KEYWORD_HEIGHT, physicalToDp(height).toString())
                    it.addKeyword(KEYWORD_BOTTOM_OFFSET, offsetDp(offsetTop).toString())
                    it.addKeyword(KEYWORD_WIDTH, physicalToDp(width).toString())
                    it.addKeyword(KEYWORD_WELCOME_AD, AD_WELCOME_AD_TRUE)
                },
                result = { error ->
                    if (error == null) {
                        // The Completable finishes only once the banner callback reports no error;
                        // every failure reaches subscribers as a SydaNoException.
                        Timber.d("Welcome ad has been loaded.")
                        emitter.onComplete()
                    } else {
                        emitter.onError(SydaNoException(error.throwable, error.message))
                    }
                }
            )
        }.subscribeOn(computationScheduler)

    /**
     * roundToInt rounds to the nearest whole number and rounds halves up; for example, a pxToDp
     * result of 359.5 is sent as "360".
     */
    private fun physicalToDp(physicalPixels: Int) =
        dpPxConverter.pxToDp(physicalPixels.toFloat()).roundToInt()

    /**
     * A missing offset is sent as 0 without conversion, and a given offset is converted in the
     * same way as height and width.
     */
    fun offsetDp(offsetTop: Int?) = if (offsetTop == null) 0 else physicalToDp(offsetTop)

    /**
     * Keeps the callback's throwable as the cause and its message as the message, and either one
     * may be null.
     */
    class SydaNoException(cause: Throwable?, message: String?) : RuntimeException(message, cause)

    companion object {
        const val KEYWORD_HEIGHT = "vheight"
        const val KEYWORD_BOTTOM_OFFSET = "navigationbar"
        const val KEYWORD_WIDTH = "vwidth"
        const val KEYWORD_WELCOME_AD = "wf"
        const val AD_WELCOME_AD_TRUE = "1"
    }
}
