/*
 * Builds InlineArticleLinkTracker from the ArticlePathResolver and AnalyticsActions bindings;
 * resolution fails unless both are registered.
 */
package app.di18

import app.ui.nav.AnalyticsActions

val InlineArticleLinkTrackerDefinition = factory<app.analytics4.InlineArticleLinkTracker> {
    app.analytics4.InlineArticleLinkTracker(
        pathFormatter = get<article.path.ArticlePathResolver>(),
        tracker = get<AnalyticsActions>()
    )
}
