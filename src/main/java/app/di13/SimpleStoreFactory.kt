/*
 * Returns a new ImaDaiSettingsFactory on each invocation. It is internal to the module, and
 * ArticleSyncFactory resolves this type for PlayerEventBridge.
 */
package app.di13

import player.ui.config.ImaDaiSettingsFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleStoreFactory : Function2<Scope, ParametersHolder, ImaDaiSettingsFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImaDaiSettingsFactory =
        ImaDaiSettingsFactory()
}
