/*
 * Koin definition that assembles a OneLogIdKeywordUpdater from four scope lookups. Three are
 * resolved by type alone, and the computation scheduler is resolved under a named qualifier.
 */
package app.di14

import app.welsanix.OneLogIdKeywordUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object OneLogIdKeywordUpdaterDefinition : (Scope, ParametersHolder) -> OneLogIdKeywordUpdater {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): OneLogIdKeywordUpdater =
        OneLogIdKeywordUpdater(
            adOneLogIdTargetingKeywordProvider = scope.get(qualifier = null, parameters = null),
            computationScheduler = scope.get(qualifier = named("computationScheduler"), parameters = null),
            newsUserRepository = scope.get(qualifier = null, parameters = null),
            subscriptionRepository = scope.get(qualifier = null, parameters = null),
        )
}
