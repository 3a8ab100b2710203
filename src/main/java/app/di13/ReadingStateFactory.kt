/*
 * Builds an ImaAdvertisingConfigFactory from AppConfig. Being internal, it can be referenced only
 * within its Kotlin module, and ArticleSyncFactory resolves the resulting type.
 */
package app.di13

import player.ui.config.ImaAdvertisingConfigFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReadingStateFactory : Function2<Scope, ParametersHolder, ImaAdvertisingConfigFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImaAdvertisingConfigFactory =
        ImaAdvertisingConfigFactory(scope.get(AppConfig::class, null, null) as AppConfig)
}
