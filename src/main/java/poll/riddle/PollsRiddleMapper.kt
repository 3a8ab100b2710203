/*
 * Maps a PollsRiddleDto plus optional forced values into a PollsRiddleModel. The block comes only
 * from forced values, and a forced subscriptionRequired overrides the dto's login flag. A missing
 * or blank id makes the mapping return null instead of throwing.
 */
package poll.riddle

import app.error.AdException
import app.parser.WidgetDtoMapper
import app.riddle.PollsRiddleModel
import poll.dto.PollsRiddleDto
import timber.log.Timber

class PollsRiddleMapper {
    fun extractForcedValue(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun extractId(pollsRiddleDto: PollsRiddleDto): String {
        // takeIf rejects empty and whitespace-only ids, so an id of "  " throws just like null.
        return pollsRiddleDto.id?.takeIf(String::isNotBlank)
                ?: throw AdException("Unable to extract PollsRiddleModel from PollsRiddleDto because id is missing: $pollsRiddleDto")
    }

    fun extractSubscriptionRequired(pollsRiddleDto: PollsRiddleDto): Boolean? {
        return pollsRiddleDto.subscriptionRequired
    }

    fun resolveLoginRequired(forcedValues: WidgetDtoMapper.ForcedValues?, pollsRiddleDto: PollsRiddleDto): Boolean? {
        // A non-null forced subscriptionRequired wins; the dto's loginRequired is used when forced
        // values or that field are null.
        return forcedValues?.subscriptionRequired ?: pollsRiddleDto.loginRequired
    }

    fun toPollsRiddleModel(forcedValues: WidgetDtoMapper.ForcedValues?, pollsRiddleDto: PollsRiddleDto) = try {
        PollsRiddleModel(
                block = extractForcedValue(forcedValues),
                id = extractId(pollsRiddleDto),
                isSubscriptionRequired = extractSubscriptionRequired(pollsRiddleDto),
                isLoginRequired = resolveLoginRequired(forcedValues, pollsRiddleDto)
        )
    } catch (ex: AdException) {
        // Only AdException is caught and logged at debug level; any other exception still
        // propagates.
        Timber.d(ex)
        null
    }
}
