/*
 * Koin definition that constructs an AdSlotHeightProvider with no dependencies and does not read
 * the scope or the given parameters.
 */
package app.di14

import app.ads2.AdSlotHeightProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdSlotHeightProviderDefinition : (Scope, ParametersHolder) -> AdSlotHeightProvider {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): AdSlotHeightProvider =
        AdSlotHeightProvider()
}
