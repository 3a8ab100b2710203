/*
 * Persists the current user as JSON in secure preferences and publishes it as a stream. Saving
 * maps a User to a DTO, serializes and writes it, then pushes it to the stream; loading reverses
 * those steps.
 */
package app.user

import app.usermapping.UserMapper
import ch.blick.news.authentication.user.dto.UserDto
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import storage.prefs.SecurePreferences
import user.profile.User
import app.util.view.Optional

class UserRepository(
    private val gson: Gson,
    private val securePreference: SecurePreferences,
    private val userDtoMapper: UserMapper,
) {

    /**
     * Created on first use, so the stored user is read only then; as a BehaviorSubject it gives
     * each new subscriber the latest user.
     */
    private val userSubject: Subject<Optional<User?>> by lazy {
        BehaviorSubject.createDefault(Optional(loadUser()))
    }

    private fun <T> fromJson(
        jsonString: String,
        clazz: Class<T>,
    ): T? {
        // Malformed JSON is logged and yields null, so corrupt storage reads as no user.
        return try {
            gson.fromJson(jsonString, clazz)
        } catch (exception: JsonSyntaxException) {
            Logger.r(exception)
            null
        }
    }

    fun loadUser(): User? {
        val userDto: UserDto? =
            securePreference.value?.let {
                fromJson(it, UserDto::class.java)
            }
        return userDto?.let(userDtoMapper::toUser)
    }

    fun observeUser(): Observable<Optional<User?>> {
        return userSubject.hide()
    }

    fun saveUser(value: User?) {
        val dto: UserDto? = value?.let(userDtoMapper::toUserDto)
        val json: String? = dto?.let(gson::toJson)
        // A null user writes null here.
        securePreference.value = json
        userSubject.onNext(Optional(value))
    }

}
