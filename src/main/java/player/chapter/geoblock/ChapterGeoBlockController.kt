/*
 * Watches player events and turns geo-blocked events into actions for the chapter feature. This
 * happens only when the feature is supported, the stream is live and the user is not in
 * Switzerland. Each blocked event from the notifier produces a ChapterGeoBlockedAction followed by
 * a PlayerErrorAction. Callers read these actions through getActions. subscribeToPlayerEvents
 * starts the pipeline and returns a Disposable that the caller owns.
 */
package player.chapter.geoblock

import androidx.annotation.VisibleForTesting
import timber.log.Timber
import app.seldato.model.ConstantCodeError
import app.seldato.model.ErrorCode
import app.chapters.ChapterGeoBlockedNotifier
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.Disposable
import player.event.PlayerEvent
import app.player.settings.PlayerSettings

class ChapterGeoBlockController(
        private val chapterGeoBlockedNotifier: ChapterGeoBlockedNotifier,
        private val computationScheduler: Scheduler,
        private val isChapterFeatureSupported: Boolean,
        private val isUserInSwitzerlandSingle: Single<Boolean>,
        private val playerSettings: PlayerSettings) {

    /**
     * A PublishSubject does not replay, so getActions must be subscribed before events arrive, or
     * earlier actions are lost.
     */
    private val actionsSubject: Subject<ChapterAction> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * hide() exposes only an Observable, so callers cannot push actions.
     */
    fun getActions(): Observable<ChapterAction> = actionsSubject.hide()

    fun subscribeToPlayerEvents(playerEvents: Observable<PlayerEvent>): Disposable =
        subscribeChapterBlocked(
            isUserInSwitzerlandSingle,
            playerEvents.subscribeOn(computationScheduler)
        )

    /**
     * For example, supported true, live true and in Switzerland false gives true; every other
     * combination gives false. The parameter shadows the field of the same name.
     */
    fun shouldShowChapterBlocked(isChapterFeatureSupported: Boolean,
                                 isLive: Boolean,
                                 isUserInSwitzerland: Boolean) =
            isChapterFeatureSupported && !isUserInSwitzerland && isLive

    @VisibleForTesting
    fun subscribeChapterBlocked(isUserInSwitzerlandSingle: Single<Boolean>,
                                playerEvents: Observable<PlayerEvent>): Disposable =
            isUserInSwitzerlandSingle
                    .map { isUserInSwitzerland ->
                        shouldShowChapterBlocked(
                            isChapterFeatureSupported,
                            playerSettings.isLive,
                            isUserInSwitzerland
                        )
                    }
                    .filter { it }
                    .flatMap {
                        chapterGeoBlockedNotifier.getGeoBlockedEvents(playerEvents)
                    }
                    .subscribe(
                            {
                                // The order is fixed: the chapter-blocked action is emitted before
                                // the error action for each event.
                                emitChapterBlocked()
                                emitPlayerError(ConstantCodeError())
                            },
                            Timber::e
                    )

    private fun emitChapterBlocked() {
        actionsSubject.onNext(ChapterGeoBlockedAction)
    }

    private fun emitPlayerError(videoError: ErrorCode) {
        actionsSubject.onNext(PlayerErrorAction(videoError))
    }
}
