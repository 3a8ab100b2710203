/*
 * Builds TabBarTracker from the ArticlePathResolver and AnalyticsActions bindings plus
 * MetadataFactory, which serves as its bottom-navigation metadata provider.
 */
package app.di18

import app.ui.nav.AnalyticsActions

val TabBarTrackerDefinition = factory<app.analytics4.TabBarTracker> {
    app.analytics4.TabBarTracker(
        bottomNavigationMetadataProvider = get<app.hero.MetadataFactory>(),
        pathFormatter = get<article.path.ArticlePathResolver>(),
        tracker = get<AnalyticsActions>()
    )
}
