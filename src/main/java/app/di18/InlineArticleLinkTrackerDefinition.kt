package app.di18

import app.ui.nav.AnalyticsActions

/**
 * Same dependencies as the click tracker, but a distinct type and binding.
 */
val InlineArticleLinkTrackerDefinition = factory<app.analytics4.InlineArticleLinkTracker> {
    app.analytics4.InlineArticleLinkTracker(
        articlePathResolver = get<article.path.ArticlePathResolver>(),
        analyticsActions = get<AnalyticsActions>()
    )
}
