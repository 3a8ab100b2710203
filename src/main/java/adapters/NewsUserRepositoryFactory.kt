/*
 * Adapts a UserRepository to the UserSession interface by wrapping it in a view that converts
 * values on every read. Each property getter reads the repository afresh and converts the result,
 * so nothing is cached. State enums go through mapToNewsAuthorizationState, and user objects are
 * wrapped in NewsUser. Observable properties map each upstream emission the same way, so
 * subscribers see converted values as the repository emits them.
 */
package adapters

import app.ui.nav.UserSession
import io.reactivex.rxjava3.core.Observable
import user.profile.User
import user.UserRepository
import app.util.view.Optional

class NewsUserRepositoryFactory {
    fun createNewsUserRepository(userRepository: UserRepository): UserSession =
        UserRepositoryAdapter(userRepository)

    /**
     * Declared inner so its getters can call the factory's private mapping functions on the
     * enclosing instance; it is created only through createNewsUserRepository.
     */
    private inner class UserRepositoryAdapter(
        private val userRepository: UserRepository
    ) : UserSession {

        override val isLoggedIn: Boolean
            get() = userRepository.isLoggedIn

        override val loginState: UserSession.LoginState
            get() = mapToNewsAuthorizationState(userRepository.authorizationState)

        override val loginStateFlow: Observable<UserSession.LoginState>
            get() = userRepository.observeAuthorizationState.map(::mapToNewsAuthorizationState)

        override val isLoggedInFlow: Observable<Boolean>
            get() = userRepository.observeUserPresent

        // A missing user stays missing: an empty upstream Optional becomes an Optional holding
        // null rather than being filtered out.
        override val userFlow: Observable<Optional<UserSession.User>>
            get() = userRepository.userObservable.map { optionalUser ->
                Optional(optionalUser.value?.let(::mapToNewsUser))
            }

        override val user: UserSession.User?
            get() = userRepository.user?.let(::mapToNewsUser)
    }

    /**
     * The when has no else branch, so adding an AuthorizationState constant breaks compilation
     * here until it is mapped.
     */
    private fun mapToNewsAuthorizationState(
        state: UserRepository.AuthorizationState
    ): UserSession.LoginState =
        when (state) {
            UserRepository.AuthorizationState.LOGGED_OUT ->
                UserSession.LoginState.LOGGED_OUT
            UserRepository.AuthorizationState.LOGGED_IN_EMAIL_ONLY ->
                UserSession.LoginState.LOGGED_IN_EMAIL_ONLY
            UserRepository.AuthorizationState.LOGGED_IN_WITH_FULL_NAME ->
                UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME
        }

    private fun mapToNewsUser(user: User): UserSession.User = NewsUser(user)

    /**
     * id comes from sub; every other field from the user's field of the same name.
     */
    private class NewsUser(
        private val user: User
    ) : UserSession.User {
        // Null fields from User become empty strings, so callers never see null for the text
        // properties.
        override val id: String get() = user.sub.orEmpty()
        override val initials: String get() = user.initials.orEmpty()
        override val firstName: String get() = user.firstName.orEmpty()

        // Unlike the text properties, a null value here is passed through unchanged.
        override val isEmailOnly: Boolean?
            get() = user.isEmailOnly

        override val lastName: String get() = user.lastName.orEmpty()
        override val email: String get() = user.email.orEmpty()
    }
}
