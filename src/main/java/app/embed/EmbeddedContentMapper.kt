/*
 * Turns an EmbeddedContentDto into a widget model, choosing between a SpotifyModel and an
 * EmbeddedContentModel by the host of the DTO's URL. toEmbeddedModel first gathers the forced
 * module, the parsed URL and the subscription flag, then resolveCase picks a case and the matching
 * private builder assembles the model. A value from ForcedValues takes precedence over the DTO's
 * own subscription flag. The embedded path returns null when the DTO has neither HTML code nor a
 * usable URL, while the Spotify path always yields a model.
 */
package app.embed

import logging.Logger
import app.content.Module
import app.parser.WidgetDtoMapper.ForcedValues
import app.spotify.SpotifyModel
import app.widget.embedded.EmbeddedContentModel
import app.widget4.WidgetModel
import embedded.EmbeddedContentDto
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class EmbeddedContentMapper {

    fun toEmbeddedModel(
        embeddedContentDto: EmbeddedContentDto,
        forcedValues: ForcedValues?
    ): WidgetModel? {

        val forcedBlock = getForcedBlock(forcedValues)
        val url = getUrl(embeddedContentDto)
        val subscriptionRequired = resolveSubscriptionRequired(
            embeddedContentDto = embeddedContentDto,
            forcedValues = forcedValues
        )

        // The when is an expression over the sealed EmbeddedContentCase, so it must stay
        // exhaustive, and adding a new case requires a new branch here.
        return when(val case = resolveCase(url)) {
            DefaultCase -> {
                createEmbeddedModel(
                    block = forcedBlock,
                    embeddedContentDto = embeddedContentDto,
                    url = url,
                    subscriptionRequired = subscriptionRequired
                )
            }
            is SpotifyCase -> {

                // case.httpUrl is non-null because SpotifyCase is only built from a non-null URL.
                // The DTO's htmlCode, height and withSSO are not carried into the Spotify model.
                createSpotifyModel(
                    block = forcedBlock,
                    url = case.httpUrl,
                    subscriptionRequired = subscriptionRequired
                )
            }
        }

    }

    private fun createEmbeddedModel(
        block: Module?,
        embeddedContentDto: EmbeddedContentDto,
        url: HttpUrl?,
        subscriptionRequired: Boolean?
    ): EmbeddedContentModel? {

        val htmlCode = getHtmlCode(embeddedContentDto)

        // A blank htmlCode counts as missing, but one source is enough. For example, htmlCode ""
        // with a null url returns null, while htmlCode "" with a valid url still builds a model
        // and passes the blank string through.
        if (htmlCode.isNullOrBlank() && url == null) {
            Logger.error("Unable to extract EmbeddedContentModel from EmbeddedContentDto because both httpUrl and htmlCode are missing: $embeddedContentDto")
            return null
        }

        // The DTO's maxHeight is handed to the model as minHeightDp.
        val height = getHeight(embeddedContentDto)
        // Despite the local name, this is the DTO's withSSO flag, and it is passed on unchanged as
        // the model's withSSO.
        val allowFullscreen = getAllowsPlayback(embeddedContentDto)

        return EmbeddedContentModel(
            block = block,
            htmlCode = htmlCode,
            httpUrl = url,
            isSubscriptionRequired = subscriptionRequired,
            minHeightDp = height,
            withSSO = allowFullscreen)
    }

    private fun createSpotifyModel(
        block: Module?,
        url: HttpUrl,
        subscriptionRequired: Boolean?,
    ): SpotifyModel {

        return SpotifyModel(
            block = block,
            httpUrl = url,
            isSubscriptionRequired = subscriptionRequired
        )
    }

    fun getForcedBlock(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun resolveCase(url: HttpUrl?): EmbeddedContentCase {

        return when {
            // Only a non-null URL can match Spotify. A null or non-Spotify URL falls to
            // DefaultCase, which can still succeed on htmlCode alone.
            url != null && isSpotifyUrl(url) -> {

                SpotifyCase(url)
            }
            else -> DefaultCase
        }
    }

    fun getUrl(embeddedContentDto: EmbeddedContentDto): HttpUrl? {
        // toHttpUrlOrNull yields null for strings that are not valid http or https URLs, so a
        // malformed URL is treated the same as a missing one.
        return embeddedContentDto.url?.toHttpUrlOrNull()
    }

    fun isSpotifyUrl(httpUrl: HttpUrl): Boolean {

        // topPrivateDomain reduces the host to its registrable domain, so "open.spotify.com"
        // becomes "spotify.com" and matches. It returns null for hosts such as IP addresses, which
        // then compare unequal.
        val hostname = httpUrl.topPrivateDomain()

        return "spotify.com" == hostname
    }

    fun resolveSubscriptionRequired(embeddedContentDto: EmbeddedContentDto, forcedValues: ForcedValues?): Boolean? {
        // Only a null forced value falls through to the DTO. A forced false with a DTO true gives
        // false, and both null gives null.
        return forcedValues?.subscriptionRequired
            ?: embeddedContentDto.isSubscriptionRequired
    }

    @Suppress("RedundantNullableReturnType")
    fun getHtmlCode(embeddedContentDto: EmbeddedContentDto): String? {
        return embeddedContentDto.htmlCode
    }

    fun getHeight(embeddedContentDto: EmbeddedContentDto): Int? {

        return embeddedContentDto.maxHeight
    }

    fun getAllowsPlayback(embeddedContentDto: EmbeddedContentDto): Boolean? {

        return embeddedContentDto.withSSO
    }

    sealed interface EmbeddedContentCase

    companion object

    object DefaultCase : EmbeddedContentCase
    data class SpotifyCase(val httpUrl: HttpUrl) : EmbeddedContentCase
}
