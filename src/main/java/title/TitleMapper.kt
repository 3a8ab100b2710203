package title

import app.enums.parser.TabParser
import app.parser.WidgetDtoMapper.ForcedValues
import app.title.TitleModel
import logging.Logger
import title.model.TitleDto

/**
 * Maps a feed title widget: its id names the feed filter whose title it shows (highlights, newest,
 * team). An unknown or missing id gives no widget; forced values override the block and the
 * subscription flag.
 */
class TitleMapper {

    private val tabParser = TabParser()

    fun mapTitle(forcedValues: ForcedValues?, titleDto: TitleDto): TitleModel? {
        val type = titleDto.id?.let(tabParser::parseTab) ?: run {
            Logger.logWarning("Unable to map the title because its id names no feed filter: $titleDto")
            return null
        }
        return TitleModel(
            block = forcedValues?.module,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: titleDto.isSubscriptionRequired,
            type = type,
        )
    }
}
