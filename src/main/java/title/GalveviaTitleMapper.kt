package title

import app.galvevia.GalveviaTitleModel
import app.parser.WidgetDtoMapper.ForcedValues
import logging.Logger
import title.model.GalveviaTitleDto

/**
 * Maps the title of a numbered list (listicle) entry. A title that starts with its number
 * ("3. Le lac", "3 Le lac") shows the number apart from the text; a blank title gives no widget.
 * Forced values override the block and the subscription flag.
 */
class GalveviaTitleMapper {

    fun mapGalveviaTitle(forcedValues: ForcedValues?, galveviaTitleDto: GalveviaTitleDto): GalveviaTitleModel? {
        val title = galveviaTitleDto.title?.trim()?.takeIf { it.isNotEmpty() } ?: run {
            Logger.logWarning("Unable to map the listicle title because it is missing: $galveviaTitleDto")
            return null
        }
        val numbered = NUMBERED_TITLE.matchEntire(title)
        return GalveviaTitleModel(
            block = forcedValues?.module,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: galveviaTitleDto.isSubscriptionRequired,
            titleNumber = numbered?.groupValues?.get(1),
            titleText = numbered?.groupValues?.get(2) ?: title,
        )
    }

    private companion object {
        val NUMBERED_TITLE = Regex("""(\d+)\.?\s+(\S.*)""", RegexOption.DOT_MATCHES_ALL)
    }
}
