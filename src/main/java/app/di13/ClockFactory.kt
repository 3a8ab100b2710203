/*
 * Returns a new JwControlBarLocator on each invocation with no dependencies; ArticleSyncFactory
 * resolves this type for PlayerEventBridge.
 */
package app.di13

import player.ui.config.JwControlBarLocator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClockFactory : Function2<Scope, ParametersHolder, JwControlBarLocator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JwControlBarLocator =
        JwControlBarLocator()
}
