/*
 * Builds RalraFenButtonTracker around the AnalyticsActions binding resolved from the container.
 */
package app.di18

import app.ui.nav.AnalyticsActions

val RalraFenButtonTrackerDefinition = factory<app.analytics4.RalraFenButtonTracker> {
    app.analytics4.RalraFenButtonTracker(tracker = get<AnalyticsActions>())
}
