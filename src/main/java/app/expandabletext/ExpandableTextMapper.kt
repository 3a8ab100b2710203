package app.expandabletext

import app.expandabletext2.ExpandableTextModel
import app.parser.WidgetDtoMapper.ForcedValues
import logging.Logger

/**
 * Maps an expandable text widget to its HTML text; without text there is no widget. Forced values
 * override the block and the subscription flag.
 */
class ExpandableTextMapper {

    fun mapExpandableText(forcedValues: ForcedValues?, expandableTextDto: ExpandableTextDto): ExpandableTextModel? {
        val text = expandableTextDto.htmlText?.takeIf { it.isNotBlank() } ?: run {
            Logger.logWarning("Unable to map the expandable text because its text is missing: $expandableTextDto")
            return null
        }
        return ExpandableTextModel(
            block = forcedValues?.module,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: expandableTextDto.isSubscriptionRequired,
            text = text,
        )
    }
}
