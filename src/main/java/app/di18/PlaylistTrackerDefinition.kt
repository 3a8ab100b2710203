/*
 * Koin definition that hands the scope's unqualified AnalyticsActions to a new PlaylistTracker.
 */
package app.di18

import app.analytics4.PlaylistTracker
import app.ui.nav.AnalyticsActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a PlaylistTracker backed by AnalyticsActions. Parameters are ignored.
 */
object PlaylistTrackerDefinition : (Scope, ParametersHolder) -> PlaylistTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaylistTracker {
        // Passed by position, so PlaylistTracker's first constructor parameter must accept
        // AnalyticsActions.
        return PlaylistTracker(scope.get<AnalyticsActions>(null, null))
    }
}
