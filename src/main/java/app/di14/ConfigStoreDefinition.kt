package app.di14

import app.settings3.ConfigurationStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the configuration store on the application context of the scope.
 */
internal object ConfigStoreDefinition : (Scope, ParametersHolder) -> ConfigurationStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigurationStore =
        ConfigurationStore(context = scope.get(qualifier = null, parameters = null))
}
