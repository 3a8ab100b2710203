package app.di18

import app.ui.nav.AnalyticsActions
import org.koin.core.parameter.ParametersHolder
import tracking5.SolvaVoTracker
import org.koin.core.scope.Scope

/**
 * Builds an SolvaVoTracker, passing AnalyticsActions as its homeTracker. Parameters
 * are ignored.
 */
object SolvaVoTrackerDefinition : (Scope, ParametersHolder) -> SolvaVoTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SolvaVoTracker {
        return SolvaVoTracker(
            tracker = scope.get<AnalyticsActions>(null, null)
        )
    }
}
