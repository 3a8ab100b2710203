/*
 * Sends an article page view to the prolitteris service. It first reads the user agent, then adds
 * a subscription code taken from the premium flag. The returned Completable does nothing until it
 * is subscribed.
 */
package tracking4

import ch.blick.news.tracking.prolitteris.ProlitterisService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.useragent.UserAgentProvider

class ArticlePageViewTracker(
    private val ioScheduler: Scheduler,
    private val prolitterisService: ProlitterisService,
    private val uiScheduler: Scheduler,
    private val webViewSettingsProvider: UserAgentProvider,
) {

    /**
     * articleId and articleUrl are passed unchanged to trackArticle.
     */
    fun trackArticlePageView(articleId: String, articleUrl: String, isSubscribedSubscriber: Boolean): Completable {
        // The user agent is read on the UI scheduler, the tracking request runs on the IO scheduler.
        return Single.fromCallable { webViewSettingsProvider.userAgent }
            .subscribeOn(uiScheduler)
            .observeOn(ioScheduler)
            .flatMapCompletable { userAgent ->
                prolitterisService.trackArticle(articleId, articleUrl, getSubscriptionCode(isSubscribedSubscriber), userAgent)
            }
    }

    /**
     * Maps the flag to a two-letter code: true gives "pw" and false gives "na".
     */
    fun getSubscriptionCode(isPremium: Boolean): String {
        return if (isPremium) {
            "pw"
        } else {
            "na"
        }
    }

    companion object
}
