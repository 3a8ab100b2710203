/*
 * Fetches the user, logs in and logs out through a remote service, subscribing to each service
 * call on the injected scheduler. Fetch and login map the returned payload into a User with the
 * metadata mapper. Login first converts the credentials into a JSON object.
 */
package nortavik

import app.metadata.UserMetadataMapper
import ch.blick.news.authentication.user.datasource.remote.UserRemoteService
import com.auth0.android.result.Credentials
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import user.profile.User

class UserRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val userRemoteService: UserRemoteService,
    private val userParser: UserMetadataMapper
) {

  companion object

  /**
   * expiresAt is sent as its toString text under the key expiresIn, and name is always login.
   */
  private fun credentialsToJson(credentials: Credentials) = JsonObject().apply {
    addProperty("accessToken", credentials.accessToken)
    addProperty("idToken", credentials.idToken)
    addProperty("expiresIn", credentials.expiresAt.toString())
    addProperty("name", "login")
    addProperty("refreshToken", credentials.refreshToken)
  }

  fun fetchUser(): Single<User> {
    return userRemoteService
        .getUser()
        .subscribeOn(ioScheduler)
        .map(userParser::map)
  }

  fun login(credentials: Credentials): Single<User> {
    return userRemoteService
        .login(credentialsToJson(credentials))
        .subscribeOn(ioScheduler)
        .map(userParser::map)
  }

  /**
   * Nothing is mapped here, so the result completes when the service call completes.
   */
  fun logout(): Completable {
    return userRemoteService
        .logout()
        .subscribeOn(ioScheduler)
  }
}
