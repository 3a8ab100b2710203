/*
 * Koin definition that builds PlayerControlsDimens from the ResourceProvider resolved in the
 * calling scope and ignores any passed parameters.
 */
package app.di13

import player.ui.config.PlayerControlsDimens
import org.koin.core.scope.Scope
import app.resources.ResourceProvider

object ConverterFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, PlayerControlsDimens> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): PlayerControlsDimens {
        return PlayerControlsDimens(scope.get<ResourceProvider>())
    }
}
