package toplist

import app.parser.WidgetDtoMapper.ForcedValues
import app.toplist.TopListModel
import app.toplist.TopListModel.TopListType
import ch.blick.news.news.data.page.Metadata
import logging.Logger
import section.header.SectionHeaderLogoMapper

/**
 * Maps a top list widget to its model. The list itself is loaded later by its presenter: the most
 * read list for the article of the page (its id), or the most commented one. A top list of an
 * unknown type gives no model.
 */
class TopListMapper(private val sectionHeaderLogoMapper: SectionHeaderLogoMapper) {

    fun mapTopList(forcedValues: ForcedValues?, metadata: Metadata, topListDto: TopListDto): TopListModel? {
        val type = mapType(topListDto.type)
        if (type == null) {
            Logger.logWarning("Unable to map the top list because its type is unknown: $topListDto")
            return null
        }
        return TopListModel(
            accentColorHex = topListDto.accentColor,
            articleId = metadata.id,
            block = forcedValues?.module,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: topListDto.isSubscriptionRequired,
            sectionHeaderLogo = topListDto.sectionHeaderLogoDto?.let(sectionHeaderLogoMapper::mapLogo),
            title = topListDto.title,
            type = type,
        )
    }

    /** The server names the types in lower case without separators ("mostread", "mostcommented"). */
    fun mapType(type: String?): TopListType? =
        TopListType.values().find { it.name.replace("_", "").equals(type, ignoreCase = true) }
}
