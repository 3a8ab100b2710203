/*
 * Offers the current user profile, or null when there is none, and a stream of logged-in state;
 * the profile's subscription check can itself return null.
 */
package app.widget4

import io.reactivex.rxjava3.core.Observable

interface UserDataProvider {
    interface UserProfile {
        val id: String
        val firstName: String
        val lastName: String
        val email: String
        val zipCode: String
        val city: String
        val birthDate: String
        val country: String
        val postalCode: String
        val gender: String
        fun isSubscribed(): Boolean?
    }

    fun getUser(): UserProfile?
    fun observeLoggedIn(): Observable<Boolean>
}
