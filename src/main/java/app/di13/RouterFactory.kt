/*
 * Koin definition that builds ErrorTextSizes from the ResourceProvider resolved in the calling
 * scope and ignores passed parameters.
 */
package app.di13

import player.ui.config.ErrorTextSizes
import org.koin.core.scope.Scope
import app.resources.ResourceProvider

object RouterFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ErrorTextSizes> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ErrorTextSizes {
        return ErrorTextSizes(scope.get<ResourceProvider>())
    }
}
