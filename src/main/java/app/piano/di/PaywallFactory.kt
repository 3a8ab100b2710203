package app.piano.di

import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import piano.tracking.PaywallTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaywallFactory :
    (Scope, ParametersHolder) -> PaywallTracker {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaywallTracker {
        // Needs both AppComponents and AnalyticsActions bound elsewhere; resolution fails
        // otherwise.
        return PaywallTracker(
            p1.get(AppComponents::class, null, null),
            p1.get(AnalyticsActions::class, null, null)
        )
    }
}
