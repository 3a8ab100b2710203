/*
 * Starts the tracking SDK and bridges its callback-style result into RxJava. initializeKropkaSdk
 * wraps SDK initialization in a Single, completed by a delegate when the SDK assigns a tracking
 * identifier or fails to retrieve one. initialize chains the rest of the flow onto that Single: it
 * stores the identifier as a cookie, bounds the wait with a timeout, passes the identifier to the
 * publisher-id use case and clears the held delegate. Nothing runs until the returned Completable
 * is subscribed, and each subscription calls SDK initialization again.
 */
package app.tracking

import android.app.Application
import androidx.annotation.VisibleForTesting
import okhttp3.Cookie
import buildinfo.Configuration
import com.ringpublishing.tracking.RingPublishingTracking
import com.ringpublishing.tracking.TrackingIdentifierError
import com.ringpublishing.tracking.data.TrackingIdentifier
import com.ringpublishing.tracking.delegate.RingPublishingTrackingDelegate
import app.cookies.CookieRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.concurrent.TimeUnit
import tracking3.TrackingCookieFactory
import ad.SetProductPublisherIdUseCase
import app.tracking.ringpublishing.TrackingConfigMapper
import timber.log.Timber

class KropkaSdkInitializer(
    private val application: Application,
    private val configuration: Configuration,
    private val cookieLocalDataSource: CookieRepository,
    private val ioScheduler: Scheduler,
    private val kropkaConfigurationProvider: TrackingConfigMapper,
    private val kropkaCookieProvider: TrackingCookieFactory,
    private val ringPublishingTracking: RingPublishingTracking,
    private val updatePublisherProviderIdUseCase: SetProductPublisherIdUseCase
) {

    companion object {
        /**
         * For example, if neither delegate callback arrives within 10 seconds, initialize fails
         * with a TimeoutException.
         */
        private const val INITIALIZATION_TIMEOUT_SECONDS = 10L
    }

    // tracking delegate is held while initialization runs and released when it is finished
    private var delegate: RingPublishingTrackingDelegate? = null

    /**
     * Initializes Kropka and handles the assigned [TrackingIdentifier].
     *
     * Steps:
     * 1. Initialize Kropka: [RingPublishingTracking.initialize]
     * 2. Save [TrackingIdentifier] as a Kropka cookie.
     * 3. Update the publisher provider id with [TrackingIdentifier].
     */
    fun initialize(): Completable {
        // The cookie is saved in doOnSuccess, before the timeout operator, so saving counts toward
        // the 10 seconds. The publisher-id Completable is downstream of the timeout and is not
        // bounded by it. doFinally releases the delegate on success, error, timeout or disposal
        // alike.
        return initializeKropkaSdk()
            .doOnSuccess { saveIdentifierAsCookie(it) }
            .timeout(INITIALIZATION_TIMEOUT_SECONDS, TimeUnit.SECONDS, ioScheduler)
            .flatMapCompletable(updatePublisherProviderIdUseCase::invoke)
            .doFinally { delegate = null }
    }

    private fun initializeKropkaSdk(): Single<TrackingIdentifier> {
        // The delegate is stored in the field so it stays strongly referenced until doFinally
        // clears it.
        return Single.create { emitter ->
            val trackingDelegate = KropkaTrackingDelegate(emitter).also { delegate = it }
            val trackingConfiguration = kropkaConfigurationProvider
                .createTrackingConfiguration(configuration.tracking)

            // Debug mode is set before initialize, so it is already in effect while the SDK
            // starts.
            ringPublishingTracking.setDebugMode(isDebugMode(configuration))
            ringPublishingTracking.initialize(
                application,
                trackingConfiguration,
                trackingDelegate
            )
        }
    }

    @VisibleForTesting
    internal fun isDebugMode(configuration: Configuration): Boolean = configuration.build.isDebug

    private fun saveIdentifierAsCookie(identifier: TrackingIdentifier) {
        // The identifier becomes a cookie through the factory, and the repository stores that
        // cookie.
        saveCookie(kropkaCookieProvider.createCookie(identifier))
    }

    private fun saveCookie(cookie: Cookie) {
        cookieLocalDataSource.saveCookie(cookie)
    }

    /**
     * Completes the Single for exactly one of the two SDK outcomes. A SingleEmitter honours only
     * its first terminal signal.
     */
    class KropkaTrackingDelegate(
        private val emitter: SingleEmitter<TrackingIdentifier>
    ) : RingPublishingTrackingDelegate {

        override fun ringPublishingTrackingDidAssignTrackingIdentifier(
            ringPublishingTracking: RingPublishingTracking,
            identifier: TrackingIdentifier
        ) {
            emitter.onSuccess(identifier)
            Timber.d("Kropka initialization finished success")
        }

        override fun ringPublishingTrackingDidFailToRetrieveTrackingIdentifier(
            ringPublishingTracking: RingPublishingTracking,
            error: TrackingIdentifierError
        ) {
            // The SDK error is not a Throwable, so its string form is wrapped in a
            // RuntimeException for the emitter.
            val errorCause = RuntimeException("Kropka initialization failed. Cause: $error")
            emitter.onError(errorCause)
            Timber.e("Kropka initialization finished error: $error")
        }
    }
}
