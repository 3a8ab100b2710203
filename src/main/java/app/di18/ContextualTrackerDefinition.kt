/*
 * Koin definition that wires the scope's unqualified AnalyticsActions into a ContextualTracker,
 * which it references by full package name instead of an import.
 */
package app.di18

import app.ui.nav.AnalyticsActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a ContextualTracker over AnalyticsActions. Parameters are unused.
 */
object ContextualTrackerDefinition : (Scope, ParametersHolder) -> app.analytics4.ContextualTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): app.analytics4.ContextualTracker {
        // The tracker is passed by name, so reordering the constructor's parameters does not break
        // this call.
        return app.analytics4.ContextualTracker(
            tracker = scope.get<AnalyticsActions>(null, null)
        )
    }
}
