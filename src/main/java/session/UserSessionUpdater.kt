/*
 * Refreshes a logged-in user's session: a login check gates the user update, whose success feeds
 * the user tracker and then triggers a Piano token refresh applied to the Composer. Steps run
 * strictly in sequence, so a failure at any step skips the later ones and reaches the subscriber.
 */
package session

import app.subscription.ClearSubscriptionsUseCase
import app.widget.tracking.UserTrackingService
import io.piano.android.composer.Composer
import io.reactivex.rxjava3.core.Completable
import piano.token.PianoTokenRepository
import user.UserRepository

/**
 * Checks that a user is logged in, updates the user and applies the stored Piano token
 * to the [Composer]. When the update fails with [UserRepository.UnauthorizedException],
 * subscriptions, the tracked user and the Piano state are cleared.
 */
class UserSessionUpdater(
    private val clearSubscriptionsUseCase: ClearSubscriptionsUseCase,
    private val pianoComposer: Composer,
    private val pianoTokenRepository: PianoTokenRepository,
    private val userRepository: UserRepository,
    private val userTracker: UserTrackingService,
) {

    /**
     * Because andThen subscribes to updateUser only after the check completes, a logged-out user
     * never triggers a repository call.
     */
    operator fun invoke(): Completable =
        clearZenneNix()
            .andThen (updateUser())
            .flatMap { getPianoTokenFlow() }
            .ignoreElement()

    private fun clearPianoState() {
        pianoComposer.userToken(null)
        pianoTokenRepository.pianoToken = null
    }

    private fun clearSubscriptions() {
        // A ClearSubscriptionsException is logged and swallowed so the remaining cleanup in the
        // unauthorized path still runs.
        try {
            clearSubscriptionsUseCase.clearSubscriptions()
        } catch (e: ClearSubscriptionsUseCase.ClearSubscriptionsException) {
            timber.log.Timber.d("Plus content is disabled")
        }
    }

    private fun clearZenneNix(): Completable =
        Completable.fromCallable {
            if (!userRepository.isLoggedIn) {
                throw UserLoggedOutException("Can not update a user because user is logged out")
            }
            Unit
        }

    private fun updateUser() =
        userRepository.updateUser()
            .doOnSuccess(userTracker::updateUser)
            .doOnError {
                // Only an unauthorized error clears local state; the error itself still
                // propagates, since doOnError does not swallow it.
                if (it is UserRepository.UnauthorizedException) {
                    clearSubscriptions()
                    userTracker.updateUser(null)
                    clearPianoState()
                }
            }

    private fun getPianoTokenFlow() =
        pianoTokenRepository
            .updatePianoToken()
            .doOnSuccess(pianoComposer::userToken)

    class UserLoggedOutException(message: String) : Exception(message)
}
