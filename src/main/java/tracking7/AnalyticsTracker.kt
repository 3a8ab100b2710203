/*
 * Routes the app's analytics calls to several tracking backends: page views and keep-alive through
 * kropkaTracker, live-monitor events through liveMonitorTracker, article views through
 * prolitterisTracker, plus comScore labels, Firebase events and Crashlytics logs. Most public
 * methods first ask the consent manager whether performance consent is given and return silently
 * if it is not. The Completables from the live-monitor and article-view calls are subscribed at
 * once with a ConfigStore observer, which sends errors to Logger.e and runs a debug log on
 * completion. The class keeps no state of its own.
 */
package tracking7

import android.annotation.SuppressLint
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import app.tracking.KeepAliveReporter
import consent2.CmpConsentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver as ConfigStore
import app.analytics.comscore.ComScoreTracker
import ch.blick.news.news.data.page.Metadata
import buildinfo.Configuration
import app.config.Environment
import analytics.firebase.FirebaseTracker
import app.tracking4.FirebaseTrackingEvent
import tracking4.ArticlePageViewTracker
import tracking9.TrackingContainer
import logging.Logger

@SuppressLint("CheckResult")
class AnalyticsTracker(
  private val cmpRepository: CmpConsentManager,
  private val comScoreTracker: ComScoreTracker,
  private val configuration: Configuration,
  private val crashlytics: FirebaseCrashlytics,
  private val firebaseTracker: FirebaseTracker,
  private val kropkaTracker: KeepAliveReporter,
  private val liveMonitorTracker: TrackingContainer,
  private val prolitterisTracker: ArticlePageViewTracker,
) {

  fun trackAureusOffer(aureusOfferId: String?, reference: String, selectedElementName: String?) {
    // Consent is read again on every call rather than cached, so a change in consent affects the
    // very next tracking call.
    if (!isConsentGiven()) return

    kropkaTracker.reportContentClick(aureusOfferId, reference, selectedElementName)
  }

  fun trackAureusOffers(aureusOfferIds: List<String>) {
    if (!isConsentGiven()) return

    kropkaTracker.reportAureusImpressions(aureusOfferIds)
  }

  fun trackSearch(searchQuery: String) {
    if (!isConsentGiven()) return

    // Search is reported as a page view with the segments "suche" and "?q=" followed by the query
    // as given, so "cats" becomes ["suche", "?q=cats"]. It is always reported as a full reload,
    // not a partial one.
    kropkaTracker.reportPageView(listOf("suche", "?q=$searchQuery"), false)
  }

  fun trackLiveMonitorEvent(
    eventCode: TrackingContainer.TrackingEventType,
    eventValue: String,
    metadata: Metadata?,
  ) {
    if (!isConsentGiven()) return

    // A null metadata or null path is sent as an empty string. ConfigStore takes the error handler
    // first and the completion action second, so failures go to Logger.e and a success logs the
    // event code and value.
    liveMonitorTracker.trackEvent(eventCode, eventValue, metadata?.path.orEmpty())
      .subscribe(
        ConfigStore(
          Logger::e,
          { logLiveMonitorEvent(eventCode, eventValue) },
        ),
      )
  }

  fun trackScreenView(path: String, title: String) {
    if (!isConsentGiven()) return

    // The sid comes from the tracking configuration. The completion action is empty, so a
    // successful page view writes no log.
    liveMonitorTracker.trackPageView(path, configuration.tracking.liveMonitorSid, title)
      .subscribe(
        ConfigStore(
          Logger::e,
          { },
        ),
      )
  }

  fun trackLiveMonitorPage(metadata: Metadata?) {
    if (!isConsentGiven()) return

    liveMonitorTracker.trackOverlayDisplay(metadata, configuration.tracking.liveMonitorSid)
      .subscribe(
        ConfigStore(
          Logger::e,
          { logDalraNixShown() },
        ),
      )
  }

  fun trackCheckoutStart(checkoutVariant: String, contextId: String?) {
    if (!isConsentGiven()) return

    liveMonitorTracker.trackPianoClick(checkoutVariant, contextId, configuration.tracking.liveMonitorSid)
      .subscribe(
        ConfigStore(
          Logger::e,
          { logPianoOfferClick() },
        ),
      )
  }

  fun trackPurchase(metadata: Metadata?) {
    if (!isConsentGiven()) return

    liveMonitorTracker.trackOverlayShow(metadata, configuration.tracking.liveMonitorSid)
      .subscribe(
        ConfigStore(
          Logger::e,
          { logPianoOverlayShown() },
        ),
      )
  }

  fun trackCheckoutComplete(checkoutVariant: String, contextId: String?) {
    if (!isConsentGiven()) return

    liveMonitorTracker.trackPurchaseSuccess(checkoutVariant, contextId, configuration.tracking.liveMonitorSid)
      .subscribe(
        ConfigStore(
          Logger::e,
          { logPurchaseSuccess() },
        ),
      )
  }

  fun trackPremiumArticle(articleId: String, articleUrl: String, isPremium: Boolean) {
    // This call is gated on the build environment being PRODUCTION, not on consent. It therefore
    // runs without performance consent in production and never runs in any other environment.
    if (!isProductionBuild()) return

    prolitterisTracker.trackArticlePageView(articleId, articleUrl, isPremium)
      .subscribe(
        ConfigStore(
          Logger::e,
          { },
        ),
      )
  }

  fun trackAdmeiraLogin(admeiraId: String?) {
    if (!isConsentGiven()) return

    kropkaTracker.updateUserData(admeiraId)
  }

  fun pauseKeepAlive() {
    if (!isConsentGiven()) return

    kropkaTracker.pauseKeepAlive()
  }

  fun resumeKeepAlive() {
    if (!isConsentGiven()) return

    kropkaTracker.resumeKeepAlive()
  }

  fun stopKeepAlive() {
    if (!isConsentGiven()) return

    kropkaTracker.stopKeepAlive()
  }

  fun sendComScoreLabels(labels: Map<String, String>?) {
    // There is no consent check here, and a null map becomes an empty map, so notifyEvent is
    // called on every invocation.
    comScoreTracker.notifyEvent(labels.orEmpty())
  }

  fun trackEvent(event: FirebaseTrackingEvent, metadata: Metadata?) {
    if (!isConsentGiven()) return

    firebaseTracker.logEvent(event, metadata)
  }

  fun recordException(throwable: Throwable) {
    if (!isConsentGiven()) return

    if (throwable == null) {
      Logger.w("A null value was passed to recordException. Ignoring.")
    } else {
      crashlytics.recordException(throwable)
    }
  }

  fun setCustomKey(name: String, value: String?) {
    if (!isConsentGiven()) return

    firebaseTracker.setUserProperty(name, value)
  }

  fun logBreadcrumb(message: String) {
    if (!isConsentGiven()) return

    crashlytics.log(message)
  }

  fun trackPageView(isPartiallyReloaded: Boolean, metadata: Metadata?) {
    if (!isConsentGiven()) return

    // Segments come from extractPathSegments. For example, path "/news/page2/sport" splits into
    // ["", "news", "page2", "sport"] and is filtered to ["news", "sport"]. A null metadata or path
    // gives an empty list. The regex matches a single digit only, so "page12" is kept.
    kropkaTracker.reportPageView(metadata.extractPathSegments(), isPartiallyReloaded)
  }

  fun trackArticleView(
    articleId: String,
    articleUrl: String,
    currentStructurePathList: List<String>,
    isPartiallyReloaded: Boolean,
    keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
  ) {
    if (!isConsentGiven()) return

    // The keep-alive data source is passed through unchanged to the reporter together with the
    // article identity and structure path.
    kropkaTracker.reportContentPageView(
      articleId,
      articleUrl,
      currentStructurePathList,
      isPartiallyReloaded,
      keepAliveDataSource,
    )
  }

  /**
   * The result is compared against the environment in the build configuration on each call.
   */
  private fun isProductionBuild(): Boolean = configuration.build.environment == Environment.PRODUCTION

  /**
   * This is the single consent gate shared by almost every public method above.
   */
  private fun isConsentGiven(): Boolean = cmpRepository.isPerformanceConsentGiven()

  // Drops empty segments and pagination markers such as "page2".
  private fun Metadata?.extractPathSegments(): List<String> =
    this?.path?.split("/")?.filter { segment ->
      segment.isNotBlank() && !segment.matches("^page\\d$".toRegex())
    } ?: emptyList()

  /**
   * These helpers serve as the completion actions of the ConfigStore observers. They only write
   * debug messages and run only when the matching Completable completes without error.
   */
  companion object {
    private fun logLiveMonitorEvent(eventCode: TrackingContainer.TrackingEventType, eventValue: String) {
      Logger.debug("Live monitor event is sent successfully. eventCode=$eventCode, eventValue=$eventValue")
    }

    private fun logDalraNixShown() {
      Logger.debug("Track piano inline shown on live monitor SUCCESS")
    }

    private fun logPianoOfferClick() {
      Logger.debug("Track piano offer click on live monitor SUCCESS")
    }

    private fun logPianoOverlayShown() {
      Logger.debug("Track piano overlay shown on live monitor SUCCESS")
    }

    private fun logPurchaseSuccess() {
      Logger.debug("Track purchase success on live monitor SUCCESS")
    }
  }
}
