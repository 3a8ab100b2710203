/*
 * Keeps the signed-in user in a local store and keeps it in step with a remote source. Each read
 * property re-reads or re-observes the local store, so no user state is cached in this class.
 * Login and update write the remote result to the local store on success. Logout, or an HTTP 401
 * during update, clears it by saving null. The snapshot and observable authorization states both
 * use the same mapping from user to state.
 */
package user

import app.user.UserRepository as UserLocalDataSource
import app.util.view.Optional
import com.auth0.android.result.Credentials
import nortavik.UserRemoteDataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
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

    val user: User?
        get() = userLocalDataSource.loadUser()

    val userObservable: Observable<Optional<User?>>
        get() = userLocalDataSource.observeUser()

    val authorizationState: AuthorizationState
        get() = resolveAuthorizationState(user)

    val observeAuthorizationState: Observable<AuthorizationState>
        get() = userObservable.map { optionalUser ->
            getAuthorizationState(optionalUser)
        }

    /**
     * Both email-only and full-name users count as logged in; only a missing user is logged out.
     */
    val isLoggedIn: Boolean
        get() = authorizationState != AuthorizationState.LOGGED_OUT

    val observeUserPresent: Observable<Boolean>
        get() = userObservable.map { it.hasValue() }

    fun login(credentials: Credentials): Single<User> {
        // Stores the user once the remote login succeeds
        return io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(userRemoteDataSource.login(credentials)) { user -> saveUser(user) }
    }

    /**
     * The local user is checked when logout() is called, not when the Completable is subscribed.
     * With no user it fails with MissingUserException. Otherwise the local user is cleared only
     * after the remote logout completes, so a failed remote call leaves it stored.
     */
    fun logout(): Completable {
        return user?.let { user ->
            userRemoteDataSource.logout()
                .andThen(createLogout())
        } ?: Completable.error(
            MissingUserException("Unable to logout because user is NULL")
        )
    }

    fun updateUser(): Single<User> {
        val user = user
        return user?.let { user ->
            userRemoteDataSource.fetchUser().let { update ->
                // Stores the updated user; an unauthorized response clears the local user
                io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(update) { updated -> saveUser(updated) }) { throwable ->
                    val isUnauthorized = throwable is HttpException &&
                        throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                    // A 401 clears the local user first and then emits UnauthorizedException, so
                    // callers see that the session ended. Any other error passes through unchanged
                    // and leaves the stored user in place.
                    if (isUnauthorized) {
                        createLogout()
                            .andThen(
                                Single.error<User>(UnauthorizedException())
                            )
                    } else {
                        Single.error<User>(throwable)
                    }
                }
            }
        } ?: Single.error(
            MissingUserException("Unable to update user because user is NULL")
        )
    }

    private fun createLogout(): Completable {
        // The clear is wrapped in an action so the local user is cleared only when the chain
        // reaches this step after subscription, not when the Completable is built.
        return io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction {
            saveUser(null)
        }
    }

    private fun saveUser(user: User?) {
        userLocalDataSource.saveUser(user)
    }

    private fun getAuthorizationState(optionalUser: Optional<User?>): AuthorizationState {
        val (value) = optionalUser
        return resolveAuthorizationState(value)
    }

    /**
     * A null isEmailOnly counts as false, so a user whose isEmailOnly is null maps to
     * LOGGED_IN_WITH_FULL_NAME.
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
