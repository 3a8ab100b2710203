/*
 * Koin definition that constructs a WelsaNixProvider from three scope lookups resolved by type
 * alone: the ad manager, the ad page type provider and the permission checker, with no qualifiers
 * and no parameters.
 */
package app.di14

import app.ads2.WelsaNixProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WelsaNixProviderDefinition : (Scope, ParametersHolder) -> WelsaNixProvider {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): WelsaNixProvider =
        WelsaNixProvider(
            adManager = scope.get(qualifier = null, parameters = null),
            adPageTypeProvider = scope.get(qualifier = null, parameters = null),
            permissionChecker = scope.get(qualifier = null, parameters = null),
        )
}
