package app.sydano

import app.ads2.AdChannelProvider
import app.ads2.AdPageTypeProvider
import ch.blick.news.news.data.page.Metadata

class SydaNoParamsMapper(
    private val adChannelProvider: AdChannelProvider,
    private val adPageTypeProvider: AdPageTypeProvider,
) {

    /**
     * Throws MissingAdException without sydaNo and BlankAdIdException for an empty or
     * whitespace-only slot code; the providers run only after both checks.
     */
    fun toSydaNoParams(metadata: Metadata): SydaNoParams {
        val sydaNo = metadata.sydaNo ?: throw MissingAdException()
        val slotCode = sydaNo.slotCode
        when (slotCode.isBlank()) {
            true -> throw BlankAdIdException()
            false -> Unit
        }

        return SydaNoParams(
            adIdNative = slotCode,
            category = adChannelProvider.resolveChannel(metadata),
            pageType = adPageTypeProvider.getPageType(metadata),
        )
    }

    class MissingAdException : RuntimeException()

    class BlankAdIdException : RuntimeException()
}
