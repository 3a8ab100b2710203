/*
 * Builds InlineArticleClickTracker from the ArticlePathResolver and AnalyticsActions bindings;
 * resolution fails unless both are registered.
 */
package app.di18

import app.ui.nav.AnalyticsActions

val InlineArticleClickTrackerDefinition = factory<app.analytics4.InlineArticleClickTracker> {
    app.analytics4.InlineArticleClickTracker(
        pathFormatter = get<article.path.ArticlePathResolver>(),
        tracker = get<AnalyticsActions>()
    )
}
