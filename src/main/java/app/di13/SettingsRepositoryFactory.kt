package app.di13

import app.resources.ResourceProvider
import bites.recommendations.RecommendationsSpacingDecoration
import so0.a_2
import vo0.c_2

/** Factory for [RecommendationsSpacingDecoration]. */
object SettingsRepositoryFactory : Function2<c_2, a_2, RecommendationsSpacingDecoration> {
    /**
     * The decoration only needs the ResourceProvider; a missing binding makes the scope lookup
     * fail at resolution.
     */
    override fun invoke(scope: c_2, parameters: a_2): RecommendationsSpacingDecoration =
        RecommendationsSpacingDecoration(
            resourceProvider = scope.i(ResourceProvider::class, null, null) as ResourceProvider,
        )
}
