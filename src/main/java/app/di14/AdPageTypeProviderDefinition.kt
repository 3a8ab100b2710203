/*
 * Supplies Koin with an AdPageTypeProvider built without any dependencies.
 */
package app.di14

import app.ads2.AdPageTypeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the [AdPageTypeProvider].
 */
internal object AdPageTypeProviderDefinition : (Scope, ParametersHolder) -> AdPageTypeProvider {
    /**
     * The scope and parameters are unused, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdPageTypeProvider {
        return AdPageTypeProvider()
    }
}
