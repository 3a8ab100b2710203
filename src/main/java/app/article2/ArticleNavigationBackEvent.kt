/*
 * Bundles an article page, its tracking keep-alive source and a nullable screen result into one
 * ArticleActionSource with value equality.
 */
package app.article2

import article.ArticleContentPage
import ch.blick.news.news.interfaces.BlickScreenResult
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource

data class ArticleNavigationBackEvent(
    val articlePage: ArticleContentPage,
    val keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
    val screenResult: BlickScreenResult?
) : ArticleActionSource
