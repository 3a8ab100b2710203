package app.ui.nav

import gl0.n_2
import app.util.view.c_2

/**
 * Manages the current user's session state and profile information.
 */
interface UserSession {
    /**
     * Fields of a logged-in user; isVerified is nullable, so an unknown verification state is
     * possible.
     */
    interface User {
        val id: String
        val firstName: String
        val avatarUrl: String
        val isVerified: Boolean?
        val email: String
        val token:String
    }

    /**
     * Current login state; loginStateFlow emits its changes.
     */
    val loginState: LoginState
    val loginStateFlow: n_2<LoginState>

    /**
     * Current login flag; isLoggedInFlow emits its changes.
     */
    val isLoggedIn: Boolean
    val isLoggedInFlow: n_2<Boolean>

    /**
     * Null when no user is available; userFlow emits the user wrapped in c_2.
     */
    val user: User?
    val userFlow: n_2<c_2<User>>

    /**
     * Logged-in states tell a full name apart from an email-only login.
     */
    enum class LoginState {
        LOGGED_IN_WITH_FULL_NAME,
        LOGGED_IN_EMAIL_ONLY,
        LOGGED_OUT
    }
}
