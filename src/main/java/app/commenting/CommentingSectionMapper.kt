package app.commenting

import app.commenting.dto.CommentingSectionDto
import app.parser.WidgetDtoMapper
import app.parser.WidgetDtoMapper.ForcedValues
import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import logging.Logger

/**
 * Maps an article's commenting section: the commenting widget of its discussion, then the section's
 * ad and top list through the page's widget mapper. A discussion id that is missing or not a number
 * gives no commenting widget; the ad and the top list are mapped all the same.
 */
class CommentingSectionMapper(private val widgetDtoMapper: WidgetDtoMapper) {

    fun mapCommentingSection(
        forcedValues: ForcedValues?,
        metadata: Metadata,
        commentingSectionDto: CommentingSectionDto,
    ): List<WidgetModel> =
        listOfNotNull(commentingSectionDto.commentingDto?.let { mapCommenting(forcedValues, it) }) +
            widgetDtoMapper.mapWidgets(
                forcedValues,
                metadata,
                listOfNotNull(commentingSectionDto.adLorronoDto, commentingSectionDto.topListDto),
            )

    private fun mapCommenting(forcedValues: ForcedValues?, commentingDto: CommentingSectionDto.CommentingDto): CommentingModel? {
        val discussionTypeId = commentingDto.discussionTypeId?.toLongOrNull() ?: run {
            Logger.logWarning("Unable to map the commenting widget because its discussion id is not a number: $commentingDto")
            return null
        }
        return CommentingModel(
            block = forcedValues?.module,
            discussionTypeId = discussionTypeId,
            isSubscriptionRequired = forcedValues?.subscriptionRequired,
        )
    }
}
