/*
 * Starts the comScore Analytics SDK each time the returned Completable is subscribed. After a
 * one-second delay on the computation scheduler, it builds a publisher client with persistent
 * labels, registers it on the SDK's shared configuration and starts the SDK with the app context.
 * Success and failure are only logged, and an error still reaches the subscriber.
 */
package app.analytics.comscore

import android.content.Context
import com.comscore.Analytics
import com.comscore.ClientConfiguration
import com.comscore.PublisherConfiguration
import buildinfo.Configuration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ComScoreInitializer(
    private val computationScheduler: Scheduler,
    private val configuration: Configuration,
    private val context: Context) {

    private fun buildClientConfiguration(persistentLabels: Map<String, String>): ClientConfiguration = PublisherConfiguration.Builder()
        .publisherId(configuration.tracking.comScorePublisherId)
        .persistentLabels(persistentLabels)
        .build()

    private fun buildPersistentLabels(): Map<String, String> {
        // Three labels go with every event: the brand and the app version from the build
        // configuration, and cs_ucfr fixed to "1".
        return mapOf(
            "mp_brand" to configuration.tracking.comScoreBrand,
            "cs_ucfr" to "1",
            "mp_v" to configuration.build.versionName)
    }

    /**
     * The app name and the client are set on the shared configuration before Analytics.start is
     * called, and validation mode is switched on only for debug builds.
     */
    private fun startAnalytics(clientConfiguration: ClientConfiguration) {
        Analytics.getConfiguration().setApplicationName(configuration.tracking.comScoreAppName)
        Analytics.getConfiguration().addClient(clientConfiguration)

        if (configuration.build.isDebug) Analytics.getConfiguration().enableImplementationValidationMode()

        Analytics.start(context)
    }

    private fun startComScore() {
        val persistentLabels = buildPersistentLabels()
        val clientConfiguration = buildClientConfiguration(persistentLabels)
        startAnalytics(clientConfiguration)
    }

    private fun logInitSuccess() {
        Timber.d("ComScore Initialization SUCCESS!")
    }

    /**
     * Nothing runs until the Completable is subscribed. Each subscription waits 1000 ms and then
     * calls addClient and Analytics.start again.
     */
    fun createInitialization(): Completable {
        return Completable.fromAction {
            startComScore()
        }
        .subscribeOn(computationScheduler)
        .delaySubscription(1000L, TimeUnit.MILLISECONDS, computationScheduler)
        .doOnError {
            Timber.e(it, "ComScore Initialization FAILURE!")
        }
        .doOnComplete { logInitSuccess() }
    }

    companion object
}
