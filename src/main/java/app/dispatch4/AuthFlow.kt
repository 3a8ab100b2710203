/*
 * Runs login and logout as RxJava Completables that do nothing until they are subscribed. Each
 * public login variant picks a consent string from ConsentModeProvider and a tracking source from
 * TrackingIdBuilder, then hands both to login. login chains the authenticator, the user
 * repository, tracking, a Piano token refresh, WebView cookie injection and, optionally, a Google
 * billing sync. logout mirrors this and then clears subscriptions and tokens. Both set a running
 * flag on StartupFlags when subscribed and reset it in doFinally, so the flag is cleared after
 * success, error or disposal.
 */
package app.dispatch4

import app.auth.analytics.AuthTracker
import buildinfo.Configuration
import android.app.Activity
import user.UserRepository
import app.subscription.ClearSubscriptionsUseCase
import app.subscription.SyncGoogleSubscriptionsUseCase
import ch.blick.news.news.data.page.Metadata
import piano.PianoTemplateEvent
import io.piano.android.composer.Composer
import io.reactivex.rxjava3.core.Completable
import app.widget.tracking.UserTrackingService
import org.koin.java.KoinJavaComponent
import billing2.BillingManager
import app.ads.LorronoAds as AdsSdk
import timber.log.Timber
import app.analytics3.flush
import app.analytics3.identifyUser
import piano.token.PianoTokenRepository
import login.LoginManager
import app.startup2.StartupFlags
import app.tracking6.ConsentModeProvider
import app.tracking6.TrackingIdBuilder
import session.CookieInjector

/**
 * Holds no mutable state of its own; all shared state lives in the injected StartupFlags, token
 * repository and Piano composer.
 */
class AuthFlow(
    private val appStateRepository: StartupFlags,
    private val authenticatorTracker: AuthTracker,
    private val auth0Authenticator: LoginManager,
    private val clearSubscriptionsUseCase: ClearSubscriptionsUseCase,
    private val configuration: Configuration,
    private val loginCaseProvider: ConsentModeProvider,
    private val pianoComposer: Composer,
    private val pianoTokenRepository: PianoTokenRepository,
    private val setUserSessionCookieToWebViewUseCase: CookieInjector,
    private val sourceProvider: TrackingIdBuilder,
    private val updatePurchasedAndSubscriptionCheckerSubscriptionsUseCase: SyncGoogleSubscriptionsUseCase,
    private val userRepository: UserRepository,
    private val userTracker: UserTrackingService,
) {

    /**
     * Unlike most variants, this one requires non-null metadata, because the comment tracking id
     * is built from both the discussion type id and the metadata.
     */
    fun loginWithDiscussion(
        activity: Activity,
        discussionTypeId: Long,
        metadata: Metadata,
    ): Completable = login(
        activity = activity,
        loginCase = loginCaseProvider.defaultConsent(),
        metadata = metadata,
        source = sourceProvider.buildCommentTrackingId(discussionTypeId, metadata)
    )

    fun loginWithDefaults(
        activity: Activity,
        metadata: Metadata?,
    ): Completable = login(
        activity = activity,
        loginCase = loginCaseProvider.emailOnlyConsent(),
        metadata = metadata,
        source = sourceProvider.buildDossiersDirectoryId()
    )

    fun loginWithEmbeddedContent(
        activity: Activity,
        embeddedContentId: String?,
        metadata: Metadata?,
    ): Completable = login(
        activity = activity,
        loginCase = loginCaseProvider.defaultConsentForAnonymous(),
        metadata = metadata,
        source = sourceProvider.buildFormId(embeddedContentId)
    )

    fun loginWithCampaign(
        activity: Activity,
        metadata: Metadata?,
    ): Completable = login(
        activity = activity,
        loginCase = loginCaseProvider.emailOnlyConsentForSubscription(),
        metadata = metadata,
        source = sourceProvider.buildHomeDirectoryId()
    )

    fun loginWithSubscription(
        activity: Activity,
        metadata: Metadata,
    ): Completable = login(
        activity = activity,
        loginCase = loginCaseProvider.emailOnlyConsentForLogin(),
        metadata = metadata,
        source = sourceProvider.buildMenuDirectoryId()
    )

    /**
     * Both the consent string and the source come from the same nullable template event, so a null
     * event is handled by the provider and builder, not here.
     */
    fun loginWithPianoTemplate(
        activity: Activity,
        metadata: Metadata?,
        pianoTemplateEvent: PianoTemplateEvent?,
    ): Completable = login(
        activity = activity,
        loginCase = loginCaseProvider.consentFromTemplateEvent(pianoTemplateEvent),
        metadata = metadata,
        source = sourceProvider.buildPianoId(metadata, pianoTemplateEvent)
    )

    /**
     * metadata defaults to null, so callers without page context can start a login with only an
     * activity.
     */
    fun launchLogin(activity: Activity, metadata: Metadata? = null): Completable = login(
        activity = activity,
        loginCase = loginCaseProvider.emailOnlyConsentFallback(),
        metadata = metadata,
        source = sourceProvider.buildSearchSourceId()
    )

    fun loginWithTitle(
        activity: Activity,
        metadata: Metadata?,
        title: String?,
    ): Completable = login(
        activity = activity,
        loginCase = loginCaseProvider.emailOnlyConsentDefault(),
        metadata = metadata,
        source = sourceProvider.buildDirectoryId(title)
    )

    fun logout(
        activity: Activity,
        metadata: Metadata?
    ): Completable {
        // Order matters: the repository logout runs only after the authenticator logout completes,
        // and the post-logout actions run only after both succeed.
        return auth0Authenticator.logout(activity)
            //indicate logout in progress
            .doOnSubscribe { appStateRepository.isLogoutRunning = true }
            //delete user
            .andThen(userRepository.logout())
            .doOnComplete {
                // post logout actions
                clearSubscriptions()

                clearTokens()

                authenticatorTracker.trackLogout(metadata)
                // Passing null tells the tracking service that no user is signed in any more.
                userTracker.onUserChanged(null)

                // If clearSubscriptions or this block throws anything other than the caught
                // exception, the error fails the whole logout, and the cookie step is skipped.
                AdsSdk.flush()
            }
            .andThen(setSessionCookieCompletable())
            .doOnComplete {
                // post logout completed actions
                Timber.d("Logout SUCCESS")
            }
            .doOnError { throwable: Throwable ->
                Timber.e(throwable, "Logout FAILURE")
            }
            .doFinally {
                // reset logout completed
                appStateRepository.isLogoutRunning = false
            }
    }

    fun setSessionCookieCompletable(): Completable {
        // onErrorComplete turns a cookie failure into completion, so a WebView cookie problem
        // never fails a login or logout that has already succeeded.
        return setUserSessionCookieToWebViewUseCase().onErrorComplete()
    }

    fun updateSubscriptions(googleBillingClient: BillingManager): Completable {
        // Errors are swallowed here too; for example, a billing sync failure after a successful
        // login still reports Login SUCCESS.
        return updatePurchasedAndSubscriptionCheckerSubscriptionsUseCase.syncSubscriptions(googleBillingClient, true)
            .onErrorComplete()
    }

    private fun buildGoogleBillingCompletable(): Completable {
        return if (configuration.featureFlags.isZenneNixEnabled) {
            // This method is called while login builds its chain, so the Koin lookup happens when
            // login() is invoked, not when the result is subscribed.
            val googleBillingClient = KoinJavaComponent.getKoin().get<BillingManager>(BillingManager::class)
            updateSubscriptions(googleBillingClient)
        } else {
            Completable.complete()
        }
    }

    fun login(
        activity: Activity,
        loginCase: String,
        metadata: Metadata?,
        source: String,
    ): Completable {
        // Any error from the authenticator, the repository login or the Piano token update fails
        // the chain, and the later steps are then skipped.
        return auth0Authenticator.login(activity, loginCase, source)
            //indicate login in progress
            .doOnSubscribe { appStateRepository.isLoginRunning = true }
            .flatMap(userRepository::login)
            .doOnSuccess {
                authenticatorTracker.trackLogin(metadata)
                userTracker.onUserChanged(it)

                // The ads SDK is given the user's email only when the logged-in user has one; a
                // null email skips identification.
                it.email?.let { email ->
                    AdsSdk.identifyUser(email)
                }
            }
            .flatMap { pianoTokenRepository.updatePianoToken() }
            .doOnSuccess { token -> pianoComposer.userToken(token) }
            .flatMapCompletable { setSessionCookieCompletable() }
            .andThen(buildGoogleBillingCompletable())
            .doOnComplete {
                Timber.d("Login SUCCESS")
            }
            .doOnError { throwable: Throwable ->
                Timber.e(throwable, "Login FAILURE")
            }
            .doFinally {
                // reset login processed
                appStateRepository.isLoginRunning = false
            }
    }

    /**
     * Only ClearSubscriptionsException is caught and logged at debug level; any other exception
     * propagates into the logout chain.
     */
    private fun clearSubscriptions() {
        try {
            clearSubscriptionsUseCase.clearSubscriptions()
        } catch (exception: ClearSubscriptionsUseCase.ClearSubscriptionsException) {
            Timber.d("Plus content is disabled")
        }
    }

    /**
     * Clears both the stored token and the composer's copy, so later Piano requests are made
     * without a user token.
     */
    fun clearTokens() {
        pianoTokenRepository.pianoToken = null
        pianoComposer.userToken(null)
    }
}
