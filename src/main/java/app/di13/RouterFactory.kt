package app.di13

import player.ui.config.ErrorTextSizes
import org.koin.core.scope.Scope
import app.resources.ResourceProvider

/**
 * Text sizes are read through ResourceProvider; the parameters are ignored.
 */
object RouterFactory : Function2<Scope, so0.a_2, ErrorTextSizes> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): ErrorTextSizes {
        return ErrorTextSizes(scope.get<ResourceProvider>())
    }
}
