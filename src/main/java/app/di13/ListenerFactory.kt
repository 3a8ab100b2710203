/*
 * Returns a new StreamTypeResolver on each invocation with no dependencies; ArticleSyncFactory
 * resolves this type as the video type provider.
 */
package app.di13

import player.ui.config.StreamTypeResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListenerFactory : Function2<Scope, ParametersHolder, StreamTypeResolver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StreamTypeResolver =
        StreamTypeResolver()
}
