package app.piano.di

import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import piano.tracking.PaywallTracker
import so0.a_2
import vo0.c_2

internal object PaywallFactory :
    (c_2, a_2) -> PaywallTracker {
    override fun invoke(p1: c_2, p2: a_2): PaywallTracker {
        // Needs both AppComponents and AnalyticsActions bound elsewhere; resolution fails
        // otherwise.
        return PaywallTracker(
            p1.i(AppComponents::class, null, null),
            p1.i(AnalyticsActions::class, null, null)
        )
    }
}
