/*
 * Turns recommendation teaser DTOs into TeaserModel items and exposes them through a
 * CommentedItemsRepository. createRecommendationsSource wraps a SolvaVoRepository, and each list
 * it emits goes through toRecommendationItem, which calls the per-field getters. The link and
 * title getters throw AdException when their data is missing. toRecommendationItem turns that into
 * a logged warning and null, so mapNotNull drops that teaser while the rest of the list still
 * arrives. The plus flag also depends on the feature flags held by the AppComponents.
 */
package app.wiring

import app.content.LinkModel
import app.content.TeaserModel
import app.error.AdException
import app.mapping2.LinkMapper
import app.teaser.TeaserStandardVerticalDto
import app.ui.nav.AppComponents
import app.widget4.CommentedItemsRepository
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import recommendations.SolvaVoRepository

internal class ArticleTeaserMapper(
    private val linkDtoMapper: LinkMapper, private val newsConfiguration: AppComponents
) {

    /**
     * The DTO's Aureus offer ID, for the teaser's aureusOfferId.
     */
    fun getAureusOfferId(teaserStandardVerticalDto: TeaserStandardVerticalDto): String? {
        return teaserStandardVerticalDto.aureusOfferId
    }

    fun getCatchword(teaserStandardVerticalDto: TeaserStandardVerticalDto): String? {
        return teaserStandardVerticalDto.catchword
    }

    /**
     * A null count passes through as null and is not defaulted to zero.
     */
    fun getCommentsCount(teaserStandardVerticalDto: TeaserStandardVerticalDto): Int? {
        return teaserStandardVerticalDto.commentsCount
    }

    /**
     * Throws the same AdException when the DTO has no linkDto and when the mapper returns null for
     * it, so the message does not tell the two cases apart.
     */
    fun getTeaserLinkModel(teaserStandardVerticalDto: TeaserStandardVerticalDto): LinkModel {
        return teaserStandardVerticalDto.linkDto
            ?.let { linkDto ->
                linkDtoMapper.mapLink(linkDto) ?: throw AdException("Unable to extract a linkModel from this linkDto: ${teaserStandardVerticalDto.linkDto}")
            } ?: throw AdException("Unable to extract a linkModel from this linkDto: ${teaserStandardVerticalDto.linkDto}")
    }

    fun getTeaserTitle(teaserStandardVerticalDto: TeaserStandardVerticalDto): String {
        val title = teaserStandardVerticalDto.title
        // Null, empty and whitespace-only titles such as " " all throw; any other title is
        // returned unchanged.
        if (title.isNullOrBlank()) {
            throw AdException("Unable to get the title from teaserStandardVerticalDto: $teaserStandardVerticalDto")
        } else {
            return title
        }
    }

    fun isPlus(teaserStandardVerticalDto: TeaserStandardVerticalDto): Boolean {
        // Elvis binds tighter than &&, so this reads (isPlus ?: false) && flag. A null DTO value
        // counts as false, and the promotion flag is only consulted when the DTO says true.
        // Example: DTO true with promotion disabled yields false.
        return teaserStandardVerticalDto.isPlus ?: false && newsConfiguration.featureFlags.isPlusPromotionEnabled()
    }

    fun toRecommendationItem(teaserStandardVerticalDto: TeaserStandardVerticalDto): TeaserModel? {
        // Arguments are evaluated top to bottom, so a teaser missing both link and title is logged
        // with the link error. Only AdException is caught here; any other exception escapes to the
        // caller.
        try {
            return TeaserModel(
                aureusOfferId = getAureusOfferId(teaserStandardVerticalDto),
                catchword = getCatchword(teaserStandardVerticalDto),
                commentsCount = getCommentsCount(teaserStandardVerticalDto),
                isPlus = isPlus(teaserStandardVerticalDto),
                link = getTeaserLinkModel(teaserStandardVerticalDto),
                title = getTeaserTitle(teaserStandardVerticalDto),
            )
        } catch (adException: AdException) {
            Timber.w(adException)
        }
        return null
    }

    fun createRecommendationsSource(solvaVoRepository: SolvaVoRepository): CommentedItemsRepository {
        return object : CommentedItemsRepository {
            override fun getCommentedItems(articleId: String): Single<List<TeaserModel>> {
                // Rejected teasers are dropped, so the list can be shorter than the DTO list or
                // empty; an error from the source Single passes through unchanged.
                return solvaVoRepository.getSolvaVo(articleId).map { dto ->
                    dto.mapNotNull { teaser ->
                        toRecommendationItem(teaser)
                    }
                }
            }

            /**
             * Takes no article and maps the full recommendation list with the same drop-on-failure
             * rule.
             */
            override fun getMostCommentedItems(): Single<List<TeaserModel>> {
                return solvaVoRepository.getAllRecommendations().map { teaser ->
                    teaser.mapNotNull { teaser ->
                        teaser.let { teaserDto ->
                            toRecommendationItem(teaserDto)
                        }
                    }
                }
            }
        }
    }
}
