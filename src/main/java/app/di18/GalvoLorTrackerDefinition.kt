/*
 * Builds GalvoLorTracker around the AnalyticsActions binding resolved from the container.
 */
package app.di18

import app.ui.nav.AnalyticsActions

val GalvoLorTrackerDefinition = factory<app.analytics4.GalvoLorTracker> {
    app.analytics4.GalvoLorTracker(tracker = get<AnalyticsActions>())
}
