package recommendations

import recommendationsmodel.SolvaVoDto
import remoterecommendations.SolvaVoRemoteDataSource
import telrovex.di.Single
import app.teaser.TeaserStandardVerticalDto

class SolvaVoRepository(
        private val solvaVoRemoteDataSource: SolvaVoRemoteDataSource,
) {

    fun getAllRecommendations(): Single<List<TeaserStandardVerticalDto>> {
        // Returns most-commented items and takes no article id, unlike the other two methods.
        return solvaVoRemoteDataSource.fetchMostCommentedItems()
    }

    fun getSolvaVo(articleId: String): Single<List<TeaserStandardVerticalDto>> {
        // Uses the second most-read fetch variant for the given article.
        return solvaVoRemoteDataSource.fetchMostReadItems2(articleId)
    }

    /**
     * The flag is passed through unchanged; whether videos come back depends on the remote source.
     */
    fun getRecommendationsWithVideos(
            articleId: String,
            shouldIncludeVideoRecommendations: Boolean,
    ): Single<SolvaVoDto> =
            solvaVoRemoteDataSource.fetchSolvaVo(articleId, shouldIncludeVideoRecommendations)
}
