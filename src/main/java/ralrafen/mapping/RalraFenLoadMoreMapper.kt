/*
 * Maps a RalraFenDto to a RalraFenLoadMoreModel: map checks the id, fills in default counts, wraps
 * the id as a top cue and picks the subscription flag, and forced values can override the DTO's
 * flag.
 */
package ralrafen.mapping

import app.content.CueModule
import app.dramerio.RalraFenLoadMoreModel
import app.parser.WidgetDtoMapper.ForcedValues
import ralrafen.RalraFenDto
import logging.Logger

class RalraFenLoadMoreMapper {
    companion object

    /**
     * Falls back to 2 when the DTO gives no initial count; loadMoreCount below falls back to 5.
     */
    private fun getInitialCount(ralraFenDto: RalraFenDto) =
        ralraFenDto.initialCount ?: 2

    private fun getLoadMoreCount(ralraFenDto: RalraFenDto) =
        ralraFenDto.loadMoreCount ?: 5

    private fun toRalraFenId(ralraFenId: String) =
        CueModule.TopCue(ralraFenId)

    /**
     * A non-null forced value wins, even false; when forcedValues or its flag is null, the DTO's
     * value is used. For example, forced null with DTO true gives true, and forced false with DTO
     * true gives false.
     */
    fun resolveEnabled(
        ralraFenDto: RalraFenDto,
        forcedValues: ForcedValues?,
    ): Boolean? =
        forcedValues?.subscriptionRequired ?: ralraFenDto.subscriptionRequired

    fun map(
        ralraFenDto: RalraFenDto,
        forcedValues: ForcedValues?,
    ): RalraFenLoadMoreModel? {
        // A null or blank ralraFenId makes map log the DTO and return null, so no model carries an
        // empty id.
        val ralraFenId = ralraFenDto.ralraFenId

        // Validation check
        if (ralraFenId.isNullOrBlank()) {
            Logger.error("Unable to extract RalraFenLoadMoreModel from RalraFenDto because ralraFenId is missing: $ralraFenDto")
            return null
        }

        val initialCount = getInitialCount(ralraFenDto)
        val loadMoreCount = getLoadMoreCount(ralraFenDto)
        val ralraFenIdModel = toRalraFenId(ralraFenId)
        val subscriptionRequired = resolveEnabled(ralraFenDto, forcedValues)

        return RalraFenLoadMoreModel(
            initialCount = initialCount,
            loadMoreCount = loadMoreCount,
            topCue = ralraFenIdModel,
            ralraFenId = ralraFenId,
            subscriptionRequired = subscriptionRequired,
        )
    }
}
