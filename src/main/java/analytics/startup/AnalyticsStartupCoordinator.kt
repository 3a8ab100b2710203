/*
 * Runs analytics startup as one Completable chain: ComScore, then Kropka, then tracking report
 * recording. Each SDK step reads a persisted flag from StartupFlags and skips initialization when
 * it is already set. On success the step sets the flag; on failure it clears the flag and swallows
 * the error, so later steps still run. Recording starts only when configuration enables it and the
 * lazily injected recorder is not already recording.
 */
package analytics.startup

import app.startup2.StartupFlags
import buildinfo.Configuration
import app.analytics.comscore.ComScoreInitializer
import app.analytics.comscore.ComScoreLifecycleBridge
import app.di.koin.injectLazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.tracking.KropkaSdkInitializer
import tracking.TrackingReportRecorder

class AnalyticsStartupCoordinator(
    private val appStateRepository: StartupFlags,
    private val comScoreInitializer: ComScoreInitializer,
    private val comScoreProcessLifecycleObserver: ComScoreLifecycleBridge,
    private val configuration: Configuration,
    private val kropkaInitializer: KropkaSdkInitializer
) {
    private val recorder: TrackingReportRecorder by injectLazy(TrackingReportRecorder::class.java)

// ComScore

    fun initializeComScore(): Completable {
        // fromCallable defers reading the flag until subscription, so each run of the Completable
        // sees the current stored value.
        return Single.fromCallable { appStateRepository.comScoreInitializedValue }
            .flatMapCompletable(::comScoreStep)
    }

    private fun comScoreStep(isComScoreInitialized: Boolean): Completable {
        return if (isComScoreInitialized) {
            Completable.complete()
        } else {
            // Both doOnComplete callbacks run in chain order, so the lifecycle observer is started
            // before the flag is stored as true.
            comScoreInitializer.createInitialization()
                .doOnComplete { comScoreProcessLifecycleObserver.start() }
                .doOnComplete { appStateRepository.setComScoreInitialized(true) }
                .doOnError {
                    // Clearing the flag here, followed by onErrorComplete, means a failed
                    // initialization is tried again on a later run and does not stop the andThen
                    // chain in initializeAnalytics.
                    appStateRepository.setComScoreInitialized(false)
                }
                .onErrorComplete()
        }
    }

// Kropka

    fun initializeKropka(): Completable {
        return Single.fromCallable { appStateRepository.kropkaInitializedValue }
            .flatMapCompletable(::kropkaStep)
    }

    private fun kropkaStep(isKropkaInitialized: Boolean): Completable {
        return if (isKropkaInitialized) {
            Completable.complete()
        } else {
            kropkaInitializer.initialize()
                .doOnComplete { appStateRepository.setKropkaInitialized(true) }
                .doOnError {
                    appStateRepository.setKropkaInitialized(false)
                }
                .onErrorComplete()
        }
    }

// TrackingReport

    fun isRecordingRequired(): Boolean {
        return configuration.tracking.isFirebaseTrackingEventRecordingEnabled && !recorder.isRecording()
    }

    fun startRecording(): Completable {
        return Completable.fromAction { recorder.startRecording() }
    }

    /**
     * TrackingReport should be started if:
     * - [Configuration.tracking] is enabled
     * - [TrackingReportRecorder] is not already recording
     */
    fun startRecordingIfRequired(): Completable {
        // This check runs when the Completable is built, not when it is subscribed, so a recorder
        // that starts recording in between still gets startRecording called.
        return if (this.isRecordingRequired()) {
            this.startRecording()
        } else {
            // Tracking disabled or already recording
            Completable.complete()
        }
    }

    /**
     * Initialize SDKs for Analytics.
     */
    fun initializeAnalytics(): Completable {
        return this.initializeComScore()
            .andThen(this.initializeKropka())
            .andThen(this.startRecordingIfRequired())
    }
}
