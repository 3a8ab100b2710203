package player.chapter.geoblock

import androidx.annotation.VisibleForTesting
import timber.log.Timber
import app.seldato.model.ConstantCodeError
import app.seldato.model.ErrorCode
import app.chapters.ChapterGeoBlockedNotifier
import gl0.n_2
import gl0.u_2
import gl0.v_2
import gm0.e_2
import il0.b_2
import player.event.PlayerEvent
import app.player.settings.PlayerSettings

/**
 * Emits chapter geo-block actions for a player, driven by one location check combined with the
 * incoming player events.
 */
class ChapterGeoBlockController(
        private val chapterGeoBlockedNotifier: ChapterGeoBlockedNotifier,
        private val computationScheduler: u_2,
        private val isChapterFeatureSupported: Boolean,
        private val isUserInSwitzerlandSingle: v_2<Boolean>,
        private val playerSettings: PlayerSettings) {

    /**
     * Every action goes through this one subject, so subscribers see the blocked action and its
     * error in emission order.
     */
    private val actionsSubject: e_2<ChapterAction> = e_2.create()

    /**
     * Exposes the actions read-only so callers cannot push their own actions.
     */
    fun getActions(): n_2<ChapterAction> = actionsSubject.hide()

    /**
     * The player events are subscribed on the computation scheduler before being handed to the
     * notifier.
     */
    fun subscribeToPlayerEvents(playerEvents: n_2<PlayerEvent>): b_2 =
        subscribeChapterBlocked(
            isUserInSwitzerlandSingle,
            playerEvents.subscribeOn(computationScheduler)
        )

    /**
     * True only when chapters are supported, the stream is live and the user is outside
     * Switzerland; for example, supported, live and in Switzerland gives false.
     */
    fun shouldShowChapterBlocked(isChapterFeatureSupported: Boolean,
                                 isLive: Boolean,
                                 isUserInSwitzerland: Boolean) =
            isChapterFeatureSupported && !isUserInSwitzerland && isLive

    /**
     * playerSettings.isLive is read when the location check emits, not when this controller is
     * built.
     */
    @VisibleForTesting
    fun subscribeChapterBlocked(isUserInSwitzerlandSingle: v_2<Boolean>,
                                playerEvents: n_2<PlayerEvent>): b_2 =
            isUserInSwitzerlandSingle
                    .map { isUserInSwitzerland ->
                        shouldShowChapterBlocked(
                            isChapterFeatureSupported,
                            playerSettings.isLive,
                            isUserInSwitzerland
                        )
                    }
                    .flatMapMaybe {
                        chapterGeoBlockedNotifier.getGeoBlockedEvents(playerEvents)
                    }
                    .subscribe(
                            {
                                // The blocked action is emitted before the player error, so
                                // observers see ChapterGeoBlockedAction first.
                                emitChapterBlocked()
                                emitPlayerError(ConstantCodeError())
                            },
                            Timber::e
                    )

    /**
     * Emitted once for each geo-blocked event the notifier reports.
     */
    private fun emitChapterBlocked() {
        actionsSubject.onNext(ChapterGeoBlockedAction)
    }

    private fun emitPlayerError(videoError: ErrorCode) {
        actionsSubject.onNext(PlayerErrorAction(videoError))
    }
}
