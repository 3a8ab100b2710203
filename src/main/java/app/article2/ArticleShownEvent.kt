/*
 * Mirrors ArticlePageFetchedEvent's fields as a distinct type, so instances of the two never
 * compare equal.
 */
package app.article2

import article.ArticleContentPage
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource

data class ArticleShownEvent(
    val articlePage: ArticleContentPage,
    val keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource
) : ArticleActionSource
