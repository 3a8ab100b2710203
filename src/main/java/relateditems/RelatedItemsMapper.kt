package relateditems

import app.article.SectionHeaderModel
import app.content.DividerModule
import app.parser.WidgetDtoMapper
import app.parser.WidgetDtoMapper.ForcedValues
import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata

/**
 * Maps an article's "read also" block as a chunk is mapped: a section header with its title (none
 * when the title is blank), then its teasers through the page's widget mapper, all on the divider
 * module and with the block's subscription flag unless forced values say otherwise.
 */
class RelatedItemsMapper(private val widgetDtoMapper: WidgetDtoMapper) {

    fun mapRelatedItems(forcedValues: ForcedValues?, metadata: Metadata, relatedItemsDto: RelatedItemsDto): List<WidgetModel> {
        val isSubscriptionRequired = forcedValues?.subscriptionRequired ?: relatedItemsDto.isSubscriptionRequired
        val header = relatedItemsDto.title?.takeIf { it.isNotBlank() }?.let { title ->
            SectionHeaderModel(
                block = DividerModule,
                borderColorHex = null,
                ctaText = null,
                isSubscriptionRequired = isSubscriptionRequired,
                link = null,
                partnerLogo = null,
                title = title,
            )
        }
        return listOfNotNull(header) + widgetDtoMapper.mapWidgets(
            ForcedValues(module = forcedValues?.module ?: DividerModule, subscriptionRequired = isSubscriptionRequired),
            metadata,
            relatedItemsDto.itemDtos.orEmpty(),
        )
    }
}
