/*
 * Produces the recommendation model for an article page. It first checks that the page has a
 * recommendation block or a non-live video player, then requires a non-blank article id, asks the
 * repository for recommendations and maps the returned DTO into a model. Failures arrive as Single
 * errors rather than thrown exceptions, so subscribers must handle onError.
 */
package app.article5

import article.ArticleContentPage
import app.content.RecommendationBlock
import dto.SolvaVoDto
import io.reactivex.rxjava3.core.Single
import app.ui.nav.AppComponents
import news.recommendation.ArticleRecommendationMapper
import recommendations.SolvaVoModel
import recommendations.SolvaVoRepository
import video.player.VideoPlayerModel

class SolvaVoService(
    private val solvaVoDtoMapper: ArticleRecommendationMapper,
    private val solvaVoRepository: SolvaVoRepository,
    private val newsConfiguration: AppComponents,
) {

    operator fun invoke(articlePage: ArticleContentPage): Single<SolvaVoModel> {
        // A page whose only video is live, and which has no recommendation block, fails here
        // without any repository call.
        if (articlePage.hasSpecialItem() || articlePage.hasNonSkippableItem()) {
            return requireArticleId(articlePage)
                .flatMap { articleId -> loadRecommendations(articleId, articlePage) }
                .map(solvaVoDtoMapper::mapRecommendations)
        } else {
            return Single.error(MissingRecommendationsBlockException("Unable to get article recommendations, because RecommendationsBlock is missed"))
        }
    }

    fun requireArticleId(articlePage: ArticleContentPage): Single<String> {
        val articleId = articlePage.metadata.articleId
        // Null and blank ids, such as "  ", are both rejected before the repository is called.
        return if (articleId.isNullOrBlank()) {
            Single.error(MissingArticleIdException("Unable to get article recommendations, because articleId is missed"))
        } else {
            Single.just(articleId)
        }
    }

    private fun loadRecommendations(
        articleId: String,
        articlePage: ArticleContentPage,
    ): Single<SolvaVoDto> {
        val isVideoRecommendationsEnabled = isRecommendationsEnabled(articlePage)
        return solvaVoRepository.getRecommendationsWithVideos(
            articleId,
            isVideoRecommendationsEnabled,
        )
    }

    /**
     * Video recommendations are requested only when the feature flag is on and the page has a
     * non-live video player. A page with just a recommendation block passes invoke but gets false
     * here.
     */
    fun isRecommendationsEnabled(articlePage: ArticleContentPage): Boolean =
        newsConfiguration.featureFlags.isVideo() && articlePage.hasNonSkippableItem()

    internal class MissingArticleIdException(message: String) : Exception(message)

    companion object {

        fun ArticleContentPage.hasSpecialItem(): Boolean =
            allWidgetModels.any { it.block is RecommendationBlock }

        fun ArticleContentPage.hasNonSkippableItem(): Boolean =
            allWidgetModels.any { it is VideoPlayerModel && !it.isLive }
    }

    internal class MissingRecommendationsBlockException(message: String) : Exception(message)
}
