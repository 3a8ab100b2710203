package app.di14

import app.ads2.VideoCategoryResolver
import so0.ParametersHolder
import vo0.Scope

/**
 * Builds the category resolver, which reads categories from the scoped skeleton repository.
 */
object VideoCategoryResolverDefinition : (Scope, ParametersHolder) -> VideoCategoryResolver {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): VideoCategoryResolver =
        VideoCategoryResolver(
            skeletonRepository = scope.get(qualifier = null, parameters = null),
        )
}
