package app.di13

import player.ui.config.PlayerControlsDimens
import org.koin.core.scope.Scope
import app.resources.ResourceProvider

/**
 * Dimensions are read through ResourceProvider; the parameters are ignored.
 */
object ConverterFactory : Function2<Scope, so0.a_2, PlayerControlsDimens> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): PlayerControlsDimens {
        return PlayerControlsDimens(scope.get<ResourceProvider>())
    }
}
