package app.ui.nav

import io.reactivex.rxjava3.core.Observable
import app.util.view.Optional

/**
 * Manages the current user's session state and profile information.
 */
interface UserSession {
    /**
     * Fields of a logged-in user; isEmailOnly is nullable, so an unknown email-only state is
     * possible.
     */
    interface User {
        val id: String
        val initials: String
        val email: String
        val isEmailOnly: Boolean?
        val firstName: String
        val lastName:String
    }

    /**
     * Current login state; loginStateFlow emits its changes.
     */
    val loginState: LoginState
    val loginStateFlow: Observable<LoginState>

    /**
     * Current login flag; isLoggedInFlow emits its changes.
     */
    val isLoggedIn: Boolean
    val isLoggedInFlow: Observable<Boolean>

    /**
     * Null when no user is available; userFlow emits the user wrapped in Optional.
     */
    val user: User?
    val userFlow: Observable<Optional<User>>

    /**
     * Logged-in states tell a full name apart from an email-only login.
     */
    enum class LoginState {
        LOGGED_IN_WITH_FULL_NAME,
        LOGGED_IN_EMAIL_ONLY,
        LOGGED_OUT
    }
}
