/*
 * Koin factory for PianoTracker that combines AppComponents and AnalyticsActions from the scope;
 * PianoEventTracker's factory pulls a fresh tracker from here on every resolution.
 */
package app.piano.di

import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import piano.tracking.PianoTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaywallFactory :
    (Scope, ParametersHolder) -> PianoTracker {
    override fun invoke(p1: Scope, p2: ParametersHolder): PianoTracker {
        return PianoTracker(
            p1.get(AppComponents::class, null, null),
            p1.get(AnalyticsActions::class, null, null)
        )
    }
}
