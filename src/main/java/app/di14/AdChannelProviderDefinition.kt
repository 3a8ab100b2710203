/*
 * Koin definition that builds an AdChannelProvider and resolves its path normalizer from the scope
 * by type alone, with no qualifier and no parameters.
 */
package app.di14

import app.ads2.AdChannelProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdChannelProviderDefinition : (Scope, ParametersHolder) -> AdChannelProvider {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): AdChannelProvider =
        AdChannelProvider(
            pathNormalizer = scope.get(qualifier = null, parameters = null),
        )
}
