/*
 * Builds a CarouselModel from a carousel DTO, or returns null when the DTO yields no usable
 * teasers. toCarouselModel fills each field through the helper methods. Teasers are mapped and
 * their separators hidden, then an optional compact ad is inserted at the DTO's slide index if
 * that index is in range. Forced values, when given, supply the block, override the subscription
 * flag and are passed on to the teaser and ad mappers. An AdException thrown while mapping teasers
 * is logged and turns the whole result into null.
 */
package carousel

import ad.model.AdModel
import admapping.AdLorronoDtoMapper
import app.carousel5.CarouselDto
import carousel.model.CarouselModel
import ch.blick.news.news.data.page.Metadata
import app.content.Module
import timber.log.Timber
import app.error.AdException
import app.extensions.toLinkTarget
import io.TeaserStandardVerticalDtoMapper
import app.net.target.Link
import section.header.SectionHeaderLogoMapper
import app.mapping2.LinkMapper
import app.parser.WidgetDtoMapper.ForcedValues
import app.article.SectionHeaderModel.Logo
import app.teaser3.TeaserStandardVerticalModel
import app.widget4.WidgetModel

internal class CarouselMapper(
    private val adLorronoDtoMapper: AdLorronoDtoMapper,
    private val linkDtoMapper: LinkMapper,
    private val sectionHeaderLogoDtoMapper: SectionHeaderLogoMapper,
    private val teaserStandardVerticalDtoMapper: TeaserStandardVerticalDtoMapper,
) {
    fun addAdSlide(
        carouselDto: CarouselDto,
        forcedValues: ForcedValues?,
        items: List<TeaserStandardVerticalModel>,
        metadata: Metadata,
    ): List<WidgetModel> {
        val adSlideIndex = getAdSlideIndex(carouselDto)
        val lorronoAdModel = mapAd(carouselDto, forcedValues, metadata)

        // Example: with three teasers and index 1 the result is teaser, ad, teaser, teaser. A
        // missing ad or an out-of-range index returns the teasers unchanged.
        return if (isAdSlideInRange(adSlideIndex, items, lorronoAdModel)) {
            // The non-null assertions hold because isAdSlideInRange has already checked both
            // values.
            return items.toMutableList<WidgetModel>().apply { add(adSlideIndex!!, lorronoAdModel!!) }
        } else {
            items
        }
    }

    fun getAdSlideIndex(carouselDto: CarouselDto): Int? = carouselDto.adSlideIndex

    fun getForcedBlock(forcedValues: ForcedValues?): Module? = forcedValues?.module

    fun getAccentColor(carouselDto: CarouselDto) = carouselDto.accentColor

    @Throws(AdException::class)
    fun mapTeasers(
        carouselDto: CarouselDto,
        forcedValues: ForcedValues?,
    ): List<TeaserStandardVerticalModel> {
        // Teasers the mapper returns null for are dropped. A null item list, or one where every
        // teaser is dropped, throws, so a carousel always has at least one teaser.
        return carouselDto.itemDtos
            ?.mapNotNull { teaserStandardVerticalDtoMapper.toModel(forcedValues, it) }
            ?.map { it.copy(isSeparatorVisible = false) }
            .takeUnless { it.isNullOrEmpty() }
            ?: throw AdException("Unable to get items from carouselDto: $carouselDto")
    }

    fun mapLink(carouselDto: CarouselDto): Link? {
        return carouselDto.linkDto
            ?.let { linkDtoMapper.mapLink(it) }
            ?.href
            ?.toLinkTarget()
    }

    fun mapAd(
        carouselDto: CarouselDto,
        forcedValues: ForcedValues?,
        metadata: Metadata,
    ): AdModel? {
        // The ad type is always overwritten with COMPACT, whatever type the ad mapper produced.
        return carouselDto.adLorronoDto
            ?.let { adLorronoDtoMapper.mapAd(it, forcedValues, metadata) }
            ?.copy(type = AdModel.Type.COMPACT)
    }

    fun mapSectionHeaderLogo(carouselDto: CarouselDto): Logo? {
        return carouselDto.sectionHeaderLogoDto
            ?.let { sectionHeaderLogoDtoMapper.mapLogo(it) }
    }

    fun getCarouselHeadline(carouselDto: CarouselDto): String? = carouselDto.title

    fun resolveSubscriptionRequired(carouselDto: CarouselDto, forcedValues: ForcedValues?): Boolean? {
        // A non-null forced value wins, even false. Otherwise the DTO's flag is used, which may
        // itself be null.
        return forcedValues?.subscriptionRequired ?: carouselDto.isSubscriptionRequired
    }

    fun toCarouselModel(carouselDto: CarouselDto, forcedValues: ForcedValues?, metadata: Metadata): CarouselModel? {
        return try {
            // mapTeasers runs while the arguments are evaluated, so its AdException skips the
            // remaining mapping and reaches the catch below.
            CarouselModel(
                block = getForcedBlock(forcedValues),
                borderColorHex = getAccentColor(carouselDto),
                isSubscriptionRequired = resolveSubscriptionRequired(carouselDto, forcedValues),
                items = addAdSlide(carouselDto, forcedValues, mapTeasers(carouselDto, forcedValues), metadata),
                link = mapLink(carouselDto),
                sectionHeaderLogo = mapSectionHeaderLogo(carouselDto),
                title = getCarouselHeadline(carouselDto),
            )
        } catch (ex: AdException) {
            // Only AdException is caught here; any other exception from the helpers propagates to
            // the caller.
            Timber.w(ex)
            null
        }
    }

    /**
     * Example with three teasers: indices 0 through 3 pass. An index of 4 or -1, a null index or a
     * null ad all fail.
     */
    fun isAdSlideInRange(
        adSlideIndex: Int?,
        items: List<TeaserStandardVerticalModel>,
        lorronoAdModel: AdModel?,
    ): Boolean {
        // The upper bound is inclusive so the ad may also be appended after the last item.
        return (adSlideIndex != null && lorronoAdModel != null) && ((0..items.count()).contains(adSlideIndex))
    }
}
