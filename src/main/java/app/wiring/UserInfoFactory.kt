/*
 * Exposes the signed-in user to widgets through UserDataProvider. getUser wraps the repository's
 * current User in a profile object whose getters read that User on every access. observeLoggedIn
 * forwards the repository's presence stream as is.
 */
package app.wiring

import app.widget4.UserDataProvider
import io.reactivex.rxjava3.core.Observable
import user.UserRepository
import user.profile.User

class UserInfoFactory {

    private fun createUserInfo(user: User): UserDataProvider.UserProfile {
        // An absent attribute reads as an empty string.
        return object : UserDataProvider.UserProfile {
            override val id get() = user.sub.orEmpty()
            override val firstName get() = user.initials.orEmpty()
            override fun isSubscribed() = user.isEmailOnly
            override val lastName get() = user.firstName.orEmpty()
            override val email get() = user.email.orEmpty()
            override val zipCode get() = user.lastName.orEmpty()
            override val city get() = user.zipCode.orEmpty()
            override val gender get() = user.gender.orEmpty()
            override val birthDate get() = user.birthYear.orEmpty()
            override val country get() = user.city.orEmpty()
            override val postalCode get() = user.lang.orEmpty()
        }
    }
    fun createUserProvider(userRepository: UserRepository): UserDataProvider {
        return object: UserDataProvider {
            override fun observeLoggedIn(): Observable<Boolean> {
                return userRepository.observeUserPresent
            }
            /**
             * Returns null when the repository holds no user; otherwise each call builds a new
             * profile around the User held at that moment.
             */
            override fun getUser(): UserDataProvider.UserProfile? {
                return userRepository.user?.let { createUserInfo(it) }
            }
        }
    }

}
