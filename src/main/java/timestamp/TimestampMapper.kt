package timestamp

import app.mapping2.DateMapper
import app.parser.WidgetDtoMapper.ForcedValues
import logging.Logger
import ui.models.TimestampsModel

/**
 * Maps an article's timestamp widget to its published and updated dates. A timestamp with
 * neither date readable gives no widget; forced values override the block and the subscription flag.
 */
class TimestampMapper(private val dateMapper: DateMapper) {

    fun mapTimestamps(forcedValues: ForcedValues?, timestampDto: TimestampDto): TimestampsModel? {
        val publishedAt = timestampDto.firstPublishedDate?.let(dateMapper::mapDate)
        val updatedAt = timestampDto.lastModifiedDate?.let(dateMapper::mapDate)
        if (publishedAt == null && updatedAt == null) {
            Logger.logWarning("Unable to map the timestamps because both dates are missing: $timestampDto")
            return null
        }
        return TimestampsModel(
            block = forcedValues?.module,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: timestampDto.isSubscriptionRequired,
            publishedAt = publishedAt,
            updatedAt = updatedAt,
        )
    }
}
