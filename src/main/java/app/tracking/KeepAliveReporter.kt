/*
 * Reports reading activity to the RingPublishingTracking SDK: page views, content page views with
 * keep-alive tracking, keep-alive stop, pause and resume, offer impressions and content clicks.
 * Content page views, page views and keep-alive stop go through runTracked, which logs the outcome
 * and swallows SDK exceptions. The remaining calls go straight to the SDK, so their exceptions
 * reach the caller. Content page views are dropped when no metadata can be built. Content clicks
 * turn a reference into a URL and an article id, then pick the SDK overload by whether an offer id
 * is present.
 */
package app.tracking

import android.annotation.SuppressLint
import com.ringpublishing.tracking.RingPublishingTracking
import com.ringpublishing.tracking.data.ContentPageViewSource
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import com.ringpublishing.tracking.pauseContentKeepAliveTracking
import com.ringpublishing.tracking.reportAureusOffersImpressions
import com.ringpublishing.tracking.reportContentClick
import com.ringpublishing.tracking.reportContentPageView
import com.ringpublishing.tracking.reportPageView
import com.ringpublishing.tracking.resumeContentKeepAliveTracking
import com.ringpublishing.tracking.stopContentKeepAliveTracking
import com.ringpublishing.tracking.updateUserData
import app.extensions.toLinkTarget
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import java.net.MalformedURLException
import java.net.URL
import app.net.target.Link
import article.metadata.ArticleMetadataFactory
import app.links2.ReferenceParser
import timber.log.Timber
import app.hero.EmbedUrlProvider

class KeepAliveReporter(
    private val articleIdParser: ReferenceParser,
    private val contentMetadataFactory: ArticleMetadataFactory,
    private val ringPublishingTracking: RingPublishingTracking,
    private val uiScheduler: Scheduler,
    private val urlProvider: EmbedUrlProvider
) {
    /**
     * With no subscribeOn, fromAction runs block at once on the calling thread, and observeOn
     * moves only the log callbacks to uiScheduler. Any exception from block is logged, not
     * rethrown. The Disposable is discarded, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun runTracked(successMessage: String, block: () -> Unit) {
        Completable.fromAction(block)
            .observeOn(uiScheduler)
            .subscribe(
                { Timber.d(successMessage) },
                { throwable -> Timber.e(throwable) }
            )
    }

    /**
     * The id is forwarded as given, even when null, with a fixed first argument and null as the
     * third.
     */
    fun updateUserData(admeiraId: String?) {
        ringPublishingTracking.updateUserData(
            "LorronoConnect",
            admeiraId,
            null
        )
    }

    fun reportContentPageView(
        articleId: String,
        articleUrl: String,
        currentStructurePathList: List<String>,
        shouldTrack: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
    ) {
        val contentMetadata = contentMetadataFactory.createMetadata(articleId, articleUrl)
        // Without metadata the SDK is never called, so no keep-alive tracking starts for this
        // article.
        if (contentMetadata == null) {
            Timber.d("Unable to send PageView event, content metadata is NULL")
            return
        }

        runTracked("Track article page view success.") {
            ringPublishingTracking.reportContentPageView(
                contentMetadata,
                ContentPageViewSource.DEFAULT,
                currentStructurePathList,
                shouldTrack,
                keepAliveDataSource,
            )
        }
        // Because runTracked runs its block synchronously, the SDK call has already been made or
        // has failed by the time this line logs.
        Timber.d("KeepAliveReporter: reportContentPageView - keepAliveDataSource: $keepAliveDataSource")
    }

    fun stopKeepAlive() {
        runTracked("Stop ArticlePageViewTimer success.", ringPublishingTracking::stopContentKeepAliveTracking)
        Timber.d("KeepAliveReporter: stopContentKeepAliveTracking")
    }

    fun pauseKeepAlive() {
        // Called without runTracked, so any SDK exception reaches the caller.
        ringPublishingTracking.pauseContentKeepAliveTracking()
        Timber.d("KeepAliveReporter: pauseContentKeepAliveTracking")
    }

    fun resumeKeepAlive() {
        ringPublishingTracking.resumeContentKeepAliveTracking()
        Timber.d("KeepAliveReporter: resumeContentKeepAliveTracking")
    }

    fun reportPageView(currentStructurePath: List<String>, shouldTrack: Boolean) {
        runTracked("Track page view success.") {
            ringPublishingTracking.reportPageView(currentStructurePath, shouldTrack)
        }
    }

    fun reportAureusImpressions(offerIds: List<String>) {
        // The list goes to the SDK unchanged, including when it is empty, and with no error
        // handling here.
        ringPublishingTracking.reportAureusOffersImpressions(offerIds)
    }

    fun reportContentClick(aureusOfferId: String?, reference: String, selectedElementName: String?) {
        val link = reference.toLinkTarget()
        // The reference is classified by its link target. For example, a card item whose URL
        // scheme is "https" passes the startsWith("http") check and keeps the reference as is. An
        // article link is treated as a path and expanded into a full page URL. Any other target is
        // logged and the click is not reported.
        val publicationReference = when {
            link is Link.CardItem && link.httpUrl.scheme.startsWith("http") -> reference
            link is Link.ArticleLink -> urlProvider.buildPageUrl(path = reference)
            else -> {
                Timber.d("Unable to send kropka content click event on reference: $reference")
                return
            }
        }

        val publicationUrl = publicationReference.toUrl()
        if (publicationUrl == null) {
            Timber.d("Unable to send kropka content click event because of Malformed publicationUrl: $publicationReference")
            return
        }

        // A reference the parser cannot resolve still gets reported, with an empty article id.
        val articleId = articleIdParser.parse(publicationReference) ?: ""
        // A null or empty offer id selects the overload without an offer id, so an empty string is
        // never sent as one.
        if (aureusOfferId.isNullOrEmpty()) {
            ringPublishingTracking.reportContentClick(
                selectedElementName.orEmpty(),
                publicationUrl,
                articleId,
            )
        } else {
            ringPublishingTracking.reportContentClick(
                selectedElementName.orEmpty(),
                publicationUrl,
                articleId,
                aureusOfferId
            )
        }
    }

    /**
     * Only MalformedURLException is turned into null; other exceptions propagate. The log does not
     * include the offending string; callers log it themselves.
     */
    private fun String.toUrl(): URL? = try {

        URL(this)
    } catch (exception: MalformedURLException) {
        Timber.e("Malformed URL was provided")
        null
    }
}
