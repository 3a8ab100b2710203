package app.hero2

import app.content.HeroModule
import app.content.HeroModuleRelatedItemsBlock
import app.parser.WidgetDtoMapper
import app.parser.WidgetDtoMapper.ForcedValues
import app.sport.mapper.LanvaRaMapper
import app.teaser.TeaserToiDto
import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import hero.model.HeroModuleButtonCtaModel
import teaser2.TeaserToiModel
import java.util.UUID

/**
 * Lays a hero module out as widgets of one [HeroModule] block, known by the main teaser's article id:
 * the main teaser (immersive as the module says), the partner banner, the related matches, then the
 * related items. The first [STATIC_RELATED_ITEMS] related items are always shown
 * ([HeroModuleRelatedItemsBlock] not collapsible); the others are collapsible and sit in the
 * call-to-action button's model, which shows and hides them below the static ones.
 */
internal class HeroModuleMapper(
    private val lanvaRaMapper: LanvaRaMapper,
    private val widgetDtoMapper: WidgetDtoMapper,
) {

    fun mapHeroModule(forcedValues: ForcedValues?, metadata: Metadata, dto: HeroModuleDto): List<WidgetModel> {
        val heroModuleId = (dto.mainItemDto as? TeaserToiDto)?.articleId ?: UUID.randomUUID().toString()
        val subscriptionRequired = forcedValues?.subscriptionRequired
        val heroValues = ForcedValues(HeroModule(heroModuleId), subscriptionRequired)

        val mainItem = dto.mainItemDto?.let { map(heroValues, metadata, it) }.orEmpty()
            .map { if (it is TeaserToiModel) it.copy(isImmersive = dto.isImmersive == true) else it }
        val banner = dto.lanvaRaDto?.let { lanvaRaMapper.createBannerModel(heroValues, it) }
        val matches = dto.pelriNiaDto?.let { map(heroValues, metadata, it) }.orEmpty()

        val relatedItems = dto.relatedItemDtos.orEmpty()
        val staticItems = relatedItems.take(STATIC_RELATED_ITEMS).flatMap {
            map(ForcedValues(HeroModuleRelatedItemsBlock(heroModuleId, false), subscriptionRequired), metadata, it)
        }
        val collapsibleItems = relatedItems.drop(STATIC_RELATED_ITEMS).flatMap {
            map(ForcedValues(HeroModuleRelatedItemsBlock(heroModuleId, true), subscriptionRequired), metadata, it)
        }
        val button = if (staticItems.isNotEmpty() && collapsibleItems.isNotEmpty()) {
            HeroModuleButtonCtaModel(HeroModule(heroModuleId), collapsibleItems, subscriptionRequired)
        } else {
            null
        }
        return mainItem + listOfNotNull(banner) + matches + staticItems + listOfNotNull(button)
    }

    private fun map(forcedValues: ForcedValues, metadata: Metadata, dto: app.parser.WidgetDto): List<WidgetModel> =
        widgetDtoMapper.mapWidgets(forcedValues, metadata, listOf(dto))

    companion object {
        /** Related items shown under the main teaser before the button. */
        const val STATIC_RELATED_ITEMS = 2
    }
}
