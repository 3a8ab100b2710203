package user

import app.user.UserLocalDataSource
import app.util.view.Optional
import com.auth0.android.result.Credentials
import nortavik.UserRemoteDataSource
import gl0.b_2
import gl0.n_2
import gl0.v_2
import java.net.HttpURLConnection
import retrofit2.HttpException
import user.profile.User

/**
 * Handles the user information and authorization.
 */
class UserRepository(
    private val userLocalDataSource: UserLocalDataSource,
    private val userRemoteDataSource: UserRemoteDataSource
) {

    /**
     * Reads local storage on every access, so consecutive reads can differ after a save.
     */
    val user: User?
        get() = userLocalDataSource.loadUser()

    val userObservable: n_2<Optional<User>>
        get() = userLocalDataSource.observeUser()

    val authorizationState: AuthorizationState
        get() = resolveAuthorizationState(user)

    /**
     * Emits a new state each time the stored user changes, derived by the same rules as
     * authorizationState.
     */
    val observeAuthorizationState: n_2<AuthorizationState>
        get() = userObservable.map { optionalUser ->
            getAuthorizationState(optionalUser)
        }

    /**
     * True for both email-only and full-name states.
     */
    val isLoggedIn: Boolean
        get() = authorizationState != AuthorizationState.LOGGED_OUT

    val observeUserPresent: n_2<Boolean>
        get() = userObservable.map { it.isPresent }

    fun login(credentials: Credentials): v_2<User> {
        // Stores the user once the remote login succeeds
        return ul0.g_2(userRemoteDataSource.login(credentials)) { user -> saveUser(user) }
    }

    /**
     * Fails with MissingUserException when no user is stored. The local user is cleared only after
     * the remote logout completes.
     */
    fun logout(): b_2 {
        return user?.let { user ->
            userRemoteDataSource.logout()
                .c(createLogout())
        } ?: b_2.e(
            MissingUserException("Unable to logout because user is NULL")
        )
    }

    /**
     * Fails with MissingUserException when no user is stored. If the remote update yields no
     * request, the result is null rather than a failing stream.
     */
    fun updateUser(): v_2<User> {
        val user = user
        return user?.let { user ->
            userRemoteDataSource.update()?.let { update ->
                // Stores the updated user; an unauthorized response clears the local user
                ul0.q_2(ul0.g_2(update) { updated -> saveUser(updated) }) { throwable ->
                    val isUnauthorized = throwable is HttpException &&
                        throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                    // An HTTP 401 on update clears the stored user first, then fails with
                    // UnauthorizedException, so observers see the logged-out state before the
                    // error arrives.
                    if (isUnauthorized) {
                        createLogout()
                            .d(
                                v_2.e<User>(UnauthorizedException())
                            )
                    } else {
                        // Other failures pass through unchanged and keep the stored user.
                        v_2.e<User>(throwable)
                    }
                }
            }
        } ?: v_2.e(
            MissingUserException("Unable to update user because user is NULL")
        )
    }

    private fun createLogout(): b_2 {
        return pl0.g_2 {
            saveUser(null)
        }
    }

    private fun saveUser(user: User?) {
        userLocalDataSource.saveUser(user)
    }

    private fun getAuthorizationState(optionalUser: Optional<User>): AuthorizationState {
        val (value) = optionalUser
        return resolveAuthorizationState(value)
    }

    /**
     * A stored user whose isEmailOnly is null counts as fully logged in. Only a missing user is
     * LOGGED_OUT.
     */
    private fun resolveAuthorizationState(user: User?): AuthorizationState {
        if (user != null) {
            val isEmailOnly = user.isEmailOnly ?: false
            return if (isEmailOnly) {
                AuthorizationState.LOGGED_IN_EMAIL_ONLY
            } else {
                AuthorizationState.LOGGED_IN_WITH_FULL_NAME
            }
        }
        return AuthorizationState.LOGGED_OUT
    }

    class MissingUserException(message: String) : Exception(message)

    class UnauthorizedException : Exception()

    enum class AuthorizationState {
        LOGGED_IN_WITH_FULL_NAME,
        LOGGED_IN_EMAIL_ONLY,
        LOGGED_OUT
    }

    companion object
}
