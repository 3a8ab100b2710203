/*
 * Builds a RecommendationsLayoutProvider, passing the scope's ResourceProvider positionally as its
 * only constructor argument; definition parameters are ignored.
 */
package app.di13

import app.resources.ResourceProvider
import player.ui.config.RecommendationsLayoutProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackerFactory : Function2<Scope, ParametersHolder, RecommendationsLayoutProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecommendationsLayoutProvider =
        RecommendationsLayoutProvider(scope.get(ResourceProvider::class, null, null) as ResourceProvider)
}
