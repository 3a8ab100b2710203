package app.di14

import app.configuration.ConfigStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the configuration store on the application context of the scope.
 */
internal object ConfigStoreDefinition : (Scope, ParametersHolder) -> ConfigStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigStore =
        ConfigStore(context = scope.get(qualifier = null, parameters = null))
}
