/*
 * Emits the active subscriptions from SubscriptionRepository after two gates run in order: the
 * feature flag first, then the login state. If either gate throws, the error hook clears the
 * stored subscriptions and the error ends the Single, so getSubscriptions is never subscribed to.
 * Repository errors are logged with the user id, wrapped in UpdateSubscriptionsException, and are
 * still passed on to the caller.
 */
package app.subscription

import app.ui.nav.AppComponents
import app.ui.nav.UserSession
import java.util.concurrent.Callable
import subscriptionmodel.ActiveSubscription
import subscription.SubscriptionRepository

/**
 * Checks the feature flag and the user before the subscriptions are loaded; when one of the checks
 * fails, the stored subscriptions are cleared.
 */
class UpdateSubscriptionsUseCase(
    private val clearSubscriptionsUseCase: ClearSubscriptionsUseCase,
    private val configuration: AppComponents,
    private val subscriptionsRepository: SubscriptionRepository,
    private val userRepository: UserSession
) {
    class UserDisabledException : Exception()

    class FeatureDisabledException : Exception()

    /**
     * Keeps the repository error as the cause and a short request description as the message, so
     * the log shows both.
     */
    class UpdateSubscriptionsException(cause: Throwable, message: String) :
        Exception(message, cause)

    /**
     * The repository Single is built when invoke runs. It is only subscribed once both checks have
     * completed.
     */
    operator fun invoke(): io.reactivex.rxjava3.core.Single<List<ActiveSubscription>> {
        return io.reactivex.rxjava3.internal.operators.completable.CompletablePeek(
            createFeatureFlagCheck()
                .andThen(createUserCheck()),
            io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(),
            { updateZenneNix() },
            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        )
            .andThen(updateSubscriptions())
    }

    private fun createFeatureFlagCheck(): io.reactivex.rxjava3.core.Completable = io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable(Callable {
        if (!configuration.featureFlags.isEnabled()) {
            throw FeatureDisabledException()
        }
    })

    private fun createUserCheck(): io.reactivex.rxjava3.core.Completable = io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable(Callable {
        if (!userRepository.isLoggedIn) {
            throw UserDisabledException()
        }
    })

    /**
     * Runs only from the error hook. A ClearSubscriptionsException is caught and logged at debug
     * level, so a failed clear does not add a second error to the Single.
     */
    private fun updateZenneNix() {
        try {
            clearSubscriptionsUseCase.clearSubscriptions()
        } catch (e: ClearSubscriptionsUseCase.ClearSubscriptionsException) {
            timber.log.Timber.d("Plus content is disabled")
        }
    }

    private fun updateSubscriptions(): io.reactivex.rxjava3.core.Single<List<ActiveSubscription>> =
        io.reactivex.rxjava3.internal.operators.single.SingleDoOnError(subscriptionsRepository.getSubscriptions()) { logUpdateSubscriptionsNonFatalException(it) }

    private fun logUpdateSubscriptionsNonFatalException(error: Throwable) {
        // When there is no user, the template prints "UserId: null".
        val errorMessage = "Method: GET, UserId: ${userRepository.user?.id}"
        timber.log.Timber.e(UpdateSubscriptionsException(error, errorMessage))
    }
}
