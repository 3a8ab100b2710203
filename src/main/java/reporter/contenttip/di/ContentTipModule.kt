/*
 * Registers Koin factory definitions for the article sharing helpers, so every injection builds a
 * new instance. The providers chain together: ShareChannels feeds UtmParametersProvider, which
 * feeds ArticleShareUrlProvider, which ArticleShareMessageBuilder uses, while ShareAnalytics wraps
 * AnalyticsActions.
 */
package reporter.contenttip.di

import analytics.ShareAnalytics
import article.share2.ArticleShareMessageBuilder
import article.share2.ArticleShareUrlProvider
import article.share2.UtmParametersProvider
import app.ui.nav.AnalyticsActions
import org.koin.core.module.Module
import org.koin.dsl.module
import share.ShareChannels

/**
 * Dependency-injection module with factory definitions.
 */
fun contentTipModule(): Module {
    return module {

        /*
             Provides the ShareAnalytics
          */
        factory {
            ShareAnalytics(tracker = get<AnalyticsActions>())
        }

        /*
             Provides the ArticleShareMessageBuilder
          */
        factory {
            // The untyped get() infers its type from the constructor parameter, so Koin resolves
            // it only if a matching definition is loaded alongside this module.
            ArticleShareMessageBuilder(
                articleShareUrlProvider = get<ArticleShareUrlProvider>(),
                resourcesProvider = get()
            )
        }

        /*
             Provides the ArticleShareUrlProvider
          */
        factory {
            ArticleShareUrlProvider(articleUtmParametersProvider = get<UtmParametersProvider>())
        }

        /*
             Provides the UtmParametersProvider
          */
        factory {
            UtmParametersProvider(utmValuesProvider = get<ShareChannels>())
        }
    }
}
