/*
 * Koin definition that wires the scope's AnalyticsActions into a GenericEventTracker, written as a
 * single expression body.
 */
package app.di18

import app.ui.nav.AnalyticsActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a GenericEventTracker over AnalyticsActions. Parameters are unused.
 */
object GenericEventTrackerDefinition :
    (Scope, ParametersHolder) -> app.analytics4.GenericEventTracker {
    /**
     * AnalyticsActions is resolved again on every invocation, with both the qualifier and the
     * parameters null.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder):
    app.analytics4.GenericEventTracker =
        app.analytics4.GenericEventTracker(
            tracker = scope.get<AnalyticsActions>(null, null)
        )
}
