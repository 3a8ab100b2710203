/*
 * Pairs an article page with its tracking keep-alive source as one ArticleActionSource data value.
 */
package app.article2

import article.ArticleContentPage
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource

data class ArticlePageFetchedEvent(
    val articlePage: ArticleContentPage,
    val keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
) : ArticleActionSource
