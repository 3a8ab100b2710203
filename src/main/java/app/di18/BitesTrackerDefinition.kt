/*
 * Koin definition that hands the scope's unqualified AnalyticsActions to a new BitesTracker.
 */
package app.di18

import app.analytics4.BitesTracker
import app.ui.nav.AnalyticsActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a BitesTracker over AnalyticsActions. Parameters are ignored.
 */
object BitesTrackerDefinition : (Scope, ParametersHolder) -> BitesTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BitesTracker {
        // The lookup fails if the scope has no AnalyticsActions binding.
        return BitesTracker(scope.get<AnalyticsActions>(null, null))
    }
}
