/*
 * Koin definition that builds a VideoCategoryResolver and resolves its skeleton repository from
 * the scope by type, with no qualifier and no parameters.
 */
package app.di14

import app.ads2.VideoCategoryResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoCategoryResolverDefinition : (Scope, ParametersHolder) -> VideoCategoryResolver {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): VideoCategoryResolver =
        VideoCategoryResolver(
            skeletonRepository = scope.get(qualifier = null, parameters = null),
        )
}
