/*
 * Wraps a live-monitor service and fills in app-specific values. Each method returns a Completable
 * with subscribeOn on the io scheduler, so nothing is sent until the caller subscribes, and the
 * request then runs there. Page views carry a subscription status string, resolved from the
 * Koin-injected account and session only when the feature flag is on, and null otherwise.
 * trackEvent adds the configured sid and the base URL.
 */
package tracking9

import buildinfo.Configuration
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.tracking.livemonitor.LiveMonitorService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import subscription.SubscriptionRepository
import subscriptionmodel.ActiveSubscription
import user.UserRepository
import user.subscription.SubscriptionStatusResolver
import user.subscription.SubscriptionStatusResolver.SubscriptionStatus

class TrackingContainer(
  private val configuration: Configuration,
  private val ioScheduler: Scheduler,
  private val liveMonitorService: LiveMonitorService,
  private val userTrackingSubscriptionStatusProvider: SubscriptionStatusResolver
) {
  /**
   * Computed on first use. removeSuffix strips one trailing slash only, so "base/" becomes "base"
   * but "base//" becomes "base/".
   */
  private val basePath: String by lazy {
    configuration.url.websiteBaseUrl.removeSuffix("/")
  }

  /**
   * Resolved lazily from Koin on first access, so the Koin graph must be started before a status
   * is read.
   */
  private val account: SubscriptionRepository by org.koin.java.KoinJavaComponent.inject(SubscriptionRepository::class.java)
  private val session: UserRepository by org.koin.java.KoinJavaComponent.inject(UserRepository::class.java)

  /**
   * apiValue is the string sent to the service. BITES_CLICK sends "BITESCLICK", with no
   * underscore.
   */
  enum class TrackingEventType(val apiValue: String) {
    BITES("BITES"),
    BITES_CLICK("BITESCLICK"),
    VIDEO("VIDEO")
  }

  fun subscriptionStatusName(
    activeSubscription: ActiveSubscription?,
    isUserLoggedIn: Boolean
  ): String {
    // The when covers every status without an else, so a new status in the resolver needs a branch
    // here.
    return when (userTrackingSubscriptionStatusProvider.resolveStatus(activeSubscription, isUserLoggedIn)) {
      SubscriptionStatus.NOT_LOGGED_IN -> "notLoggedIn"
      SubscriptionStatus.NOT_SPECIFIED -> "notSpecified"
      SubscriptionStatus.NOT_SUBSCRIBED -> "notSubscribed"
      SubscriptionStatus.SUBSCRIBED -> "subscribed"
    }
  }

  fun currentSubscriptionStatus(
  ): String? {
    // With the flag off, the repositories are never touched and the page view goes out with no
    // user status.
    return if (configuration.featureFlags.isZenneNixEnabled) {
      subscriptionStatusName(
        activeSubscription = account.getActiveSubscription(),
        isUserLoggedIn = session.isLoggedIn
      )
    } else {
      null
    }
  }

  fun trackEvent(
    eventCode: TrackingEventType,
    eventValue: String,
    path: String
  ): Completable {
    return liveMonitorService.trackEvent(
      eventCode = eventCode.apiValue,
      eventValue = eventValue,
      isApp = true,
      path = path,
      sid = configuration.tracking.liveMonitorSid,
      websiteBaseUrl = basePath
    )
      .subscribeOn(ioScheduler)
  }

  fun trackPageView(
    path: String,
    sid: String,
    title: String
  ): Completable {
    return liveMonitorService.trackPageView(
      path = path,
      sid = sid,
      source = "app_android",
      title = title,
      userStatus = currentSubscriptionStatus()
    ).subscribeOn(ioScheduler)
  }

  fun trackOverlayDisplay(
    metadata: Metadata?,
    sid: String
  ): Completable {
    return liveMonitorService.trackEvent(
      appEvent = "overlay_show",
      checkoutVariant = null,
      contextId = metadata?.contextId,
      isPremium = metadata?.isPlus ?: false,
      requestSource = "app_android",
      tracker = sid
    ).subscribeOn(ioScheduler)
  }

  /**
   * Sends the same "overlay_show" event with the same fields as trackOverlayDisplay.
   */
  fun trackOverlayShow(
    metadata: Metadata?,
    sid: String
  ): Completable {
    return liveMonitorService.trackEvent(
      appEvent = "overlay_show",
      checkoutVariant = null,
      contextId = metadata?.contextId,
      isPremium = metadata?.isPlus ?: false,
      requestSource = "app_android",
      tracker = sid
    ).subscribeOn(ioScheduler)
  }

  fun trackPianoClick(
    checkoutVariant: String,
    contextId: String?,
    sid: String
  ): Completable {
    return liveMonitorService.trackEvent(
      appEvent = "piano_click_offer",
      checkoutVariant = checkoutVariant,
      contextId = contextId,
      isPremium = null,
      requestSource = "app_android",
      tracker = sid
    ).subscribeOn(ioScheduler)
  }

  companion object

  fun trackPurchaseSuccess(
    checkoutVariant: String,
    contextId: String?,
    sid: String
  ): Completable {
    return liveMonitorService.trackEvent(
      appEvent = "purchase_success",
      checkoutVariant = checkoutVariant,
      contextId = contextId,
      isPremium = null,
      requestSource = "app_android",
      tracker = sid
    ).subscribeOn(ioScheduler)
  }
}
