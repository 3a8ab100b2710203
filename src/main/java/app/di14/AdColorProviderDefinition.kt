/*
 * Koin definition that builds an AdColorProvider and resolves its resources provider from the
 * scope by type, with no qualifier and no parameters.
 */
package app.di14

import app.ads2.AdColorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdColorProviderDefinition : (Scope, ParametersHolder) -> AdColorProvider {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): AdColorProvider =
        AdColorProvider(
            resourcesProvider = scope.get(qualifier = null, parameters = null),
        )
}
