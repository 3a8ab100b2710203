package app.menu2

import androidx.annotation.StringRes
import ch.blick.news.news.data.page.Metadata

/**
 * What MenuViewModel asks the menu screen to do.
 */
sealed interface MenuAction

/** Restoring the subscriptions failed because Play services are missing. */
object RestoreFailed : MenuAction

/** Shows the message of the given string resource. */
data class ErrorMessage(@StringRes val messageResId: Int) : MenuAction

/** Opens the subscriptions of the signed-in user. */
object OpenSubscriptions : MenuAction

/** A search was started from the menu. */
object SearchOpen : MenuAction

/** Opens the login, tracked with the menu page's metadata. */
data class ShowLogin(val metadata: Metadata) : MenuAction

/** Leaves the menu. */
object NavigateBack : MenuAction
