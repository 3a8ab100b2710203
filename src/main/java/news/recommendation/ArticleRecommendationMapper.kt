/*
 * Turns the teaser DTO lists of a SolvaVoDto into display models grouped into bottom, top and
 * vertical-video lists. mapRecommendations calls one getter per list; each getter reads its list
 * from the DTO and converts it with the injected mappers. Horizontal teasers are tagged with their
 * block placement through ForcedValues and then have the separator hidden on their last surviving
 * item.
 */
package news.recommendation

import app.content.RecommendationBlock
import app.parser.WidgetDtoMapper.ForcedValues
import app.teaser.TeaserStandardHorizontalDto
import teaser5.TeaserStandardHorizontalModel as ArticleRecommendation
import dto.SolvaVoDto
import io.TeaserStandardHorizontalDtoMapper
import io.TeaserStandardVerticalVideoMapper
import recommendations.SolvaVoModel
import video.VideoRecommendation

// The first four recommendations form the top block, the remaining ones the bottom block.
class ArticleRecommendationMapper (
    private val teaserStandardHorizontalDtoMapper: TeaserStandardHorizontalDtoMapper,
    private val teaserStandardVerticalVideoDtoMapper: TeaserStandardVerticalVideoMapper
){

    /**
     * Fewer than four DTOs yield nothing, and exactly four also yield nothing because takeLast(0)
     * is empty; with 7 DTOs, the last 3 are mapped.
     */
    fun mapBottomTeasers(articleRecommendationDtos: List<TeaserStandardHorizontalDto>): List<ArticleRecommendation> {
        return if(articleRecommendationDtos.size < 4){
            emptyList()
        } else {
            val forcedValues = ForcedValues(getBottomPlacement(), null)
            articleRecommendationDtos
                .takeLast(articleRecommendationDtos.size - 4)
                .mapNotNull {
                    teaserStandardHorizontalDtoMapper.toModel(
                        forcedValues,
                        it
                    )
                }.markLastTeaser()
        }
    }

    fun getBottomTeasers(solvaVoDto: SolvaVoDto): List<ArticleRecommendation> {
        // A missing horizontal list gives an empty result rather than null, as in getTopTeasers.
        return solvaVoDto.horizontalTeasers?.let { mapBottomTeasers(it) } ?: emptyList()
    }

    fun getBottomPlacement(): RecommendationBlock {
        return RecommendationBlock.Block(
            type = RecommendationBlock.RecommendationType.BOTTOM
        )
    }

    fun mapTopTeasers(articleRecommendationDtos: List<TeaserStandardHorizontalDto>): List<ArticleRecommendation> {
        return if(articleRecommendationDtos.isEmpty()){
            emptyList()
        } else {
            val forcedValues = ForcedValues(getTopPlacement(), null)
            articleRecommendationDtos
                .take(4)
                .mapNotNull {
                    teaserStandardHorizontalDtoMapper.toModel(
                        forcedValues,
                        it
                    )
                }.markLastTeaser()
        }
    }

    fun getTopTeasers(solvaVoDto: SolvaVoDto): List<ArticleRecommendation> {
        return solvaVoDto.horizontalTeasers?.let { mapTopTeasers(it) } ?: emptyList()
    }

    fun getTopPlacement(): RecommendationBlock {
        return RecommendationBlock.Block(
            type = RecommendationBlock.RecommendationType.TOP
        )
    }

    /**
     * Unlike the horizontal getters, a missing video list returns null instead of an empty list,
     * and no forced placement is passed.
     */
    fun getVerticalVideoTeasers(solvaVoDto: SolvaVoDto): List<VideoRecommendation>? {
        return solvaVoDto.verticalVideoTeasers?.let { videoTeasers ->
            videoTeasers.mapNotNull {
                teaserStandardVerticalVideoDtoMapper.toModel(null, it)
            }
        }

    }

    fun mapRecommendations(solvaVoDto: SolvaVoDto): SolvaVoModel {

        val bottomTeasers = this.getBottomTeasers(solvaVoDto)
        val topTeasers = this.getTopTeasers(solvaVoDto)
        val verticalVideoTeasers = this.getVerticalVideoTeasers(solvaVoDto)

        // The constructor takes bottom before top; swapping these arguments would silently
        // exchange the two blocks.
        return SolvaVoModel(bottomTeasers, topTeasers, verticalVideoTeasers)

    }

    companion object {

        /**
         * Returns the same list when it is empty; otherwise builds a new list in which only the
         * last element is copied with isSeparatorVisible = false, leaving the input untouched.
         */
        fun List<ArticleRecommendation>.markLastTeaser(): List<ArticleRecommendation> {
            return if (isEmpty()) this
            else toMutableList().apply {
                this[lastIndex] = this[lastIndex].copy(isSeparatorVisible = false)
            }
        }
    }
}
