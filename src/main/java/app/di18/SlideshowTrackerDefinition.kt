/*
 * Builds SlideshowTracker around the AnalyticsActions binding resolved from the container.
 */
package app.di18

import app.ui.nav.AnalyticsActions

val SlideshowTrackerDefinition = factory<app.analytics4.SlideshowTracker> {
    app.analytics4.SlideshowTracker(tracker = get<AnalyticsActions>())
}
