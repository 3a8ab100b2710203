/*
 * Builds a QuoteModel from a QuoteDto plus optional forced values, and logs and returns null when
 * the quote has no usable text.
 */
package app.quote.mapper

import app.error.AdException
import app.parser.WidgetDtoMapper
import quotedata.QuoteModel
import timber.log.Timber
import quote.QuoteDto

internal class QuoteModelMapper
{
    // block comes only from forcedValues; the DTO is not consulted for it.
    fun extractForcedModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun getSource(quoteDto: QuoteDto) = quoteDto.source

    // Blank text such as "  " fails takeIf and throws, and toQuoteModel catches that.
    @Suppress("SwallowedException")
    fun requireQuoteText(quoteDto: QuoteDto): String =
        quoteDto.text?.takeIf { it.isNotBlank() }
            ?: throw AdException(
                message = "Unable to extract QuoteModel from QuoteDto because text is not presented: "
                    + "$quoteDto",
            )

    // A non-null forced value always wins: forced false with quoteDto true gives false. The DTO's
    // value is used only when the forced value is null.
    fun resolveIsZenneNix(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        quoteDto: QuoteDto,
    ) = forcedValues?.subscriptionRequired
        ?: quoteDto.isSubscriptionRequired

    fun toQuoteModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        quoteDto: QuoteDto,
    ): QuoteModel? = try {
        QuoteModel(
            block = extractForcedModel(
                forcedValues = forcedValues,
            ),
            isSubscriptionRequired = resolveIsZenneNix(
                forcedValues = forcedValues,
                quoteDto = quoteDto,
            ),
            source = getSource(
                quoteDto = quoteDto,
            ),
            text = requireQuoteText(
                quoteDto = quoteDto,
            ),
        )
    } catch (e: AdException) {
        Timber.e(e)
        null
    }
}
