/*
 * Passes each call straight to the remote data source and returns its Single without scheduling,
 * retries or mapping.
 */
package recommendations

import dto.SolvaVoDto
import solvavo.SolvaVoRepository as SolvaVoRemoteDataSource
import io.reactivex.rxjava3.core.Single
import app.teaser.TeaserStandardVerticalDto

class SolvaVoRepository(
        private val solvaVoRemoteDataSource: SolvaVoRemoteDataSource,
) {

    /**
     * Returns the most-commented items and takes no article id.
     */
    fun getAllRecommendations(): Single<List<TeaserStandardVerticalDto>> {
        return solvaVoRemoteDataSource.fetchMostCommentedItems()
    }

    /**
     * Returns the data source's most-read items for articleId.
     */
    fun getSolvaVo(articleId: String): Single<List<TeaserStandardVerticalDto>> {
        return solvaVoRemoteDataSource.fetchMostReadItems(articleId)
    }

    /**
     * The data source gets the flag and decides whether videos are included.
     */
    fun getRecommendationsWithVideos(
            articleId: String,
            shouldIncludeVideoRecommendations: Boolean,
    ): Single<SolvaVoDto> =
            solvaVoRemoteDataSource.fetchSolvaVo(articleId, shouldIncludeVideoRecommendations)
}
