/*
 * Builds a RecommendationsSpacingDecoration whose only dependency is the ResourceProvider resolved
 * from the scope.
 */
package app.di13

import app.resources.ResourceProvider
import bites.recommendations.RecommendationsSpacingDecoration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory for [RecommendationsSpacingDecoration]. */
object SettingsRepositoryFactory : Function2<Scope, ParametersHolder, RecommendationsSpacingDecoration> {
    /**
     * ResourceProvider is also resolved by type, with no qualifier, in PushSchedulerFactory and
     * TrackerFactory, so all three draw on the same definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecommendationsSpacingDecoration =
        RecommendationsSpacingDecoration(
            resourcesProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
        )
}
