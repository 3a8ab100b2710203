/*
 * Builds the two view models the user popup needs: the user label with the popup width, and which
 * subscription rows to show. Both properties are recomputed on every read, so each access queries
 * the user session, the subscription repository and the resources again instead of caching a
 * result.
 */
package ui.userpopup

import app.ui.nav.AppComponents
import app.ui.nav.UserSession

import ch.blick.news.fr.R

import app.extensions.orZero

import subscription.SubscriptionRepository

import app.resources.ResourceProvider

import subscription.isDefaultState
import subscription.matchesPianoConfiguration

class UserPopupDataProvider(
    private val configuration: AppComponents,
    private val resourcesProvider: ResourceProvider,
    private val subscriptionRepository: SubscriptionRepository,
    private val userRepository: UserSession,
) {

    /**
     * Runs buildUserLayout on every get, so two reads can differ if the user changes in between.
     */
    val userLayout: UserPopupWindow.UserLayout get() = buildUserLayout()

    val visibilityLayout: UserPopupWindow.VisibilityLayout get() = buildVisibilityLayout()


    fun buildUserLayout(): UserPopupWindow.UserLayout {
        val user = userRepository.user
        val userButtonText = user?.let { formatUserName(it) }.orEmpty()
        return UserPopupWindow.UserLayout(
            userText = userButtonText,
            windowWidthPx = getUserPopupWidthPx()
        )
    }

    fun buildVisibilityLayout(): UserPopupWindow.VisibilityLayout {
        // The branches are checked in order, so a default-state subscription hides both rows even
        // if it would also match the account settings.
        val subscription = subscriptionRepository.getActiveSubscription()

        return when {
            subscription == null -> UserPopupWindow.VisibilityLayout(
                isChangeSubscriptionVisible = false,
                isMyServiceVisible = false
            )

            subscription.isDefaultState -> UserPopupWindow.VisibilityLayout(
                isChangeSubscriptionVisible = false,
                isMyServiceVisible = false
            )

            // Only a non-default subscription that matches configuration.accountSettings shows
            // Change subscription. Any other active subscription shows My service instead, so the
            // two rows are never visible together.
            subscription.matchesPianoConfiguration(configuration.accountSettings) ->
                UserPopupWindow.VisibilityLayout(
                    isChangeSubscriptionVisible = true,
                    isMyServiceVisible = false
                )

            else -> UserPopupWindow.VisibilityLayout(
                isChangeSubscriptionVisible = false,
                isMyServiceVisible = true
            )
        }
    }

    /**
     * The width in pixels comes from the dimension resource and is passed through orZero before it
     * is used as the popup width.
     */
    private fun getUserPopupWidthPx(): Int =
        resourcesProvider.getDimensionPixels(R.dimen.user_popup_window_width).orZero()

    /**
     * Only an explicit true counts as email-only; null falls to the else branch.
     */
    private fun formatUserName(user: UserSession.User): String {
        return if (user.isEmailOnly == true) {
            user.email.orEmpty()
        } else {
            "${user.firstName} ${user.lastName}"
        }
    }
}
