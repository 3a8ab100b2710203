/*
 * Turns a Section and optional forced values into a MoreAboutModel, pulling each field out through
 * a small extract method and mapping the items through the teaser mapper. Forced values, when
 * present, supply the style, can override the subscription flag and are passed to every teaser
 * mapping. A missing or empty item list aborts the mapping: the AdException is logged and map
 * returns null.
 */
package app.moreabout2

import app.article.SectionHeaderModel
import app.content.Module
import app.error.AdException
import logging.Logger
import app.section.Section
import moreaboutmodel.MoreAboutModel
import app.parser.WidgetDtoMapper.ForcedValues
import app.teaser.TeaserStandardHorizontalDto
import io.TeaserStandardHorizontalDtoMapper
import section.header.SectionHeaderLogoMapper
import teaser5.TeaserStandardHorizontalModel as ArticleRecommendation

class MoreAboutMapper(
    private val sectionHeaderLogoDtoMapper: SectionHeaderLogoMapper,
    private val teaserStandardHorizontalDtoMapper: TeaserStandardHorizontalDtoMapper
) {
    fun extractTitle(moreAboutDto: Section): String? = moreAboutDto.title

    fun extractForcedStyle(forcedValues: ForcedValues?): Module? = forcedValues?.module

    @Throws(AdException::class)
    fun extractItems(moreAboutDto: Section): List<TeaserStandardHorizontalDto> =
        moreAboutDto.items?.takeIf { it.isNotEmpty() }
            ?: throw AdException("Unable to extract items from MoreAboutDto because items are null or empty: $moreAboutDto")

    fun extractLogo(moreAboutDto: Section): SectionHeaderModel.Logo? =
        moreAboutDto.logo?.let(sectionHeaderLogoDtoMapper::mapLogo)

    fun extractDescription(moreAboutDto: Section): String? = moreAboutDto.description

    /**
     * A non-null forced subscriptionRequired overrides the section's isZenneNix, even when it
     * is false.
     */
    fun resolveSubscriptionRequired(forcedValues: ForcedValues?, moreAboutDto: Section): Boolean? =
        forcedValues?.subscriptionRequired ?: moreAboutDto.isZenneNix

    fun map(forcedValues: ForcedValues?, moreAboutDto: Section): MoreAboutModel? {
        // Only AdException is caught here, so other exceptions from the extract methods or the
        // teaser mapper propagate to the caller.
        return try {
            val title = this.extractTitle(moreAboutDto)
            val forcedStyle = this.extractForcedStyle(forcedValues)
            val isSubscriptionRequired = this.resolveSubscriptionRequired(forcedValues, moreAboutDto)

            // Teasers that map to null are dropped. Three items with one unmappable give a
            // two-item list, and a non-empty input can still end as an empty list.
            val items = this.extractItems(moreAboutDto).mapNotNull { item ->
                this.mapTeaser(forcedValues, item)
            }

            val logo = this.extractLogo(moreAboutDto)
            val description = this.extractDescription(moreAboutDto)

            MoreAboutModel(block = forcedStyle, iconName = description, isSubscriptionRequired = isSubscriptionRequired, items = items, partnerLogo = logo, title = title)
        } catch (e: AdException) {
            Logger.logException(e)
            null
        }
    }

    fun mapTeaser(
        forcedValues: ForcedValues?,
        teaserStandardHorizontalDto: TeaserStandardHorizontalDto
    ): ArticleRecommendation? {
        // Every mapped teaser gets its separator hidden, and a null from the teaser mapper passes
        // through as null.
        return teaserStandardHorizontalDtoMapper.toModel(forcedValues, teaserStandardHorizontalDto)
            ?.copy(isSeparatorVisible = false)
    }
}
