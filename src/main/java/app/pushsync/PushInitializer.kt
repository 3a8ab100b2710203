/*
 * Runs push notification setup and records in StartupFlags whether it finished. If setup has
 * already finished, the chain completes at once. Otherwise it refreshes push tags for the build
 * language, and for German it also refreshes the Em24 data in parallel on the computation
 * scheduler. Refresh failures are swallowed, so the flag is set true on completion and false only
 * when some other error reaches the end of the chain.
 */
package app.pushsync

import app.startup2.StartupFlags
import buildinfo.Configuration
import pushnotifications.em242.PushNotificationsEm24Repository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler
import app.config.Language
import app.ixvinor.PushTagTracker
import app.tags.TagRepository
import org.koin.java.KoinJavaComponent

class PushInitializer(
    private val appStateRepository: StartupFlags,
    private val computationScheduler: Scheduler,
    private val configuration: Configuration,
    private val pushNotificationsEm24Tracker: PushTagTracker,
    private val pushNotificationTagsRepository: TagRepository
) {

    /**
     * Resolved lazily through Koin on first access, so the repository must be registered before
     * updateEm24Properties or syncTracking runs.
     */
    private val em24Repository by KoinJavaComponent.inject<PushNotificationsEm24Repository>(
        PushNotificationsEm24Repository::class.java
    )

    fun initialize(): Completable {
        // The abort check runs before any update, and the mapper comes before doOnError and
        // doOnComplete, so an aborted run counts as completion and sets the flag true again.
        return verifyNotAborted()
            .andThen(updateForLanguage(configuration.build.language))
            .onErrorResumeNext(ErrorToCompletableMapper)
            .doOnError { appStateRepository.setPushNotificationInitialized(false) }
            .doOnComplete { appStateRepository.setPushNotificationInitialized(true) }
    }

    fun updateForLanguage(language: Language): Completable {
        return when (language) {
            Language.GERMAN -> {
                // mergeArray subscribes to both refreshes at once and completes only after both
                // finish; syncTracking then reads the refreshed tags and groups.
                Completable.mergeArray(
                    updateEm24Properties().subscribeOn(computationScheduler),
                    updatePushTags().subscribeOn(computationScheduler)
                ).doOnComplete { syncTracking() }
            }
            // This language gets no Em24 refresh and no tracking sync.
            Language.FRENCH -> {
                updatePushTags().subscribeOn(computationScheduler)
            }
        }
    }

    private fun updatePushTags(): Completable {
        // ignoreElement discards the emitted value and onErrorComplete swallows failures, so a
        // failed tag refresh never fails initialization.
        return pushNotificationTagsRepository.observeActiveTags()
            .ignoreElement()
            .onErrorComplete()
    }

    private fun updateEm24Properties(): Completable {
        // Handles errors the same way as updatePushTags.
        return em24Repository.observePushNotificationsEm24Updates()
            .ignoreElement()
            .onErrorComplete()
    }

    fun verifyNotAborted(): Completable {
        // fromCallable reads the flag on each subscription, not when the Completable is built.
        return Completable.fromCallable(::ensureNotAborted)
    }

    // Signals an already finished initialization; turned into completion by ErrorToCompletableMapper.
    private fun ensureNotAborted() {
        if (appStateRepository.pushNotificationInitializedValue) {
            throw InitAbortedException()
        }
    }

    fun syncTracking() {
        pushNotificationsEm24Tracker.trackPushTags(
            pushNotificationTagsRepository.getActiveTags(), em24Repository.currentGroups()
        )
    }

    class InitAbortedException : RuntimeException()

    private object ErrorToCompletableMapper : (Throwable) -> CompletableSource {
        override fun invoke(error: Throwable): CompletableSource {
            // Only the abort marker becomes completion; every other error is re-emitted unchanged,
            // so doOnError still records false.
            if (error is InitAbortedException) return Completable.complete()

            return Completable.error(error)
        }
    }
}
