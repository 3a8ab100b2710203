/*
 * Koin definition that returns a Tracker made by a new BitesTrackerFactory from the scope's
 * AnalyticsActions. The caller's parameters are ignored.
 */
package app.di18

import app.screen.mapping.BitesTrackerFactory
import app.ui.nav.AnalyticsActions
import cydevo.analytics.Tracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageLoaderDefinition : (Scope, ParametersHolder) -> Tracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Tracker {
        return BitesTrackerFactory().createTracker(
            scope.get<AnalyticsActions>(null, null)
        )
    }
}
