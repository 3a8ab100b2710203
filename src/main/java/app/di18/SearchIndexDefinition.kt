package app.di18

import app.analytics4.BitesTracker
import app.ui.nav.AnalyticsActions
import so0.ParametersHolder
import vo0.Scope

/**
 * Builds a BitesTracker over AnalyticsActions. Parameters are ignored.
 */
object SearchIndexDefinition : (Scope, ParametersHolder) -> BitesTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BitesTracker {
        return BitesTracker(scope.get<AnalyticsActions>(null, null))
    }
}
