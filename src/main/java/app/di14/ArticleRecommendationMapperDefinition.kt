/*
 * Builds an ArticleRecommendationMapper from two teaser mappers taken out of the Koin scope, one
 * for horizontal DTO teasers and one for vertical video teasers. The parameters holder goes
 * unused.
 */
package app.di14

import io.TeaserStandardHorizontalDtoMapper
import io.TeaserStandardVerticalVideoMapper
import news.recommendation.ArticleRecommendationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleRecommendationMapperDefinition : (Scope, ParametersHolder) -> ArticleRecommendationMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArticleRecommendationMapper {
        return ArticleRecommendationMapper(
            scope.get(TeaserStandardHorizontalDtoMapper::class),
            scope.get(TeaserStandardVerticalVideoMapper::class)
        )
    }
}
