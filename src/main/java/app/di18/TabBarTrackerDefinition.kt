package app.di18

import app.ui.nav.AnalyticsActions

/**
 * Type is pinned explicitly so lookups by TabBarTracker match this binding.
 */
val TabBarTrackerDefinition = factory<app.analytics4.TabBarTracker> {
    app.analytics4.TabBarTracker(
        metadataFactory = get<app.hero.MetadataFactory>(),
        articlePathResolver = get<article.path.ArticlePathResolver>(),
        analyticsActions = get<AnalyticsActions>()
    )
}
