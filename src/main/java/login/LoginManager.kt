/*
 * Wraps the Auth0 web login and logout flows in RxJava types so callers subscribe instead of
 * handling callbacks. login and logout each return a deferred Single or Completable. On
 * subscription, on the UI scheduler, that stream hands its emitter to a companion helper. The
 * helper starts WebAuthProvider with client options from the configuration and forwards the
 * callback's success or failure to the emitter. Nothing launches until the stream is subscribed,
 * and each subscription starts a new browser flow.
 */
package login

import android.app.Activity
import com.auth0.android.Auth0 as AuthOptions
import com.auth0.android.authentication.AuthenticationException as AuthException
import buildinfo.Configuration
import com.auth0.android.callback.Callback as ResultCallback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import app.resources.DeviceIdProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class LoginManager(private val configuration: Configuration,
                   private val deviceIdProvider: DeviceIdProvider,
                   private val uiScheduler: Scheduler) {
    companion object {
        private fun loginWithEmitter(loginManager: LoginManager,
                                     loginCase: String,
                                     source: String,
                                     activity: Activity,
                                     emitter: SingleEmitter<Credentials>) {
            // Audience and scope come from the authentication config, and the build's application
            // id is passed as the scheme for the redirect.
            WebAuthProvider.login(loginManager.createAuthOptions())
                .withAudience(loginManager.configuration.authentication.auth0Audience)
                .withScope(loginManager.configuration.authentication.auth0Scope)
                .withScheme(loginManager.configuration.build.applicationId)
                .withParameters(loginManager.buildLoginParameters(loginCase, source))
                .start(activity, object : ResultCallback<Credentials, AuthException> {
                    override fun onSuccess(result: Credentials) {
                        emitter.onSuccess(result)
                    }

                    override fun onFailure(error: AuthException) {
                        emitter.onError(error)
                    }
                })
        }

        private fun logoutWithEmitter(loginManager: LoginManager, activity: Activity, emitter: CompletableEmitter) {
            WebAuthProvider.logout(loginManager.createAuthOptions())
                .withScheme(loginManager.configuration.build.applicationId)
                .start(activity, object : ResultCallback<Void?, AuthException> {
                    override fun onSuccess(result: Void?) {
                        emitter.onComplete()
                    }

                    override fun onFailure(error: AuthException) {
                        emitter.onError(error)
                    }
                })
        }
    }

    /**
     * Begins the Auth0 authentication process.
     * The emitter in the returned Single will be notified of credentials if there is no error.
     * login() will fail if there is an error in the authentication process.
     */
    fun login(activity: Activity, loginCase: String, source: String): Single<Credentials> {
        return Single
            .create<Credentials> { emitter ->
                loginWithEmitter(this, loginCase, source, activity, emitter)
            }
            .subscribeOn(uiScheduler)
    }

    /**
     * Starts the Auth0 logout process.
     * The emitter onComplete will be called if user logs out successfully.
     * If not, the cause will be included in the onError.
     */
    fun logout(activity: Activity): Completable {
        return Completable
            .create { emitter -> logoutWithEmitter(this, activity, emitter) }
            .subscribeOn(uiScheduler)
    }

    /**
     * Builds a new Auth0 options object on every call from the configured client id and domain.
     */
    private fun createAuthOptions(): AuthOptions {
        return AuthOptions(
            configuration.authentication.auth0ClientId,
            configuration.authentication.auth0Domain
        )
    }

    /**
     * Example: loginCase "" and source "menu" yields only gacid, lang and source; login_case is
     * added only when loginCase is non-empty, while source is always sent, even if empty.
     */
    private fun buildLoginParameters(loginCase: String, source: String): Map<String, String> {
        val parameters = HashMap<String, String>()
        parameters["gacid"] = deviceIdProvider.getDeviceId()
        if (loginCase.isNotEmpty()) {
            parameters["login_case"] = loginCase
        }
        parameters["lang"] = configuration.authentication.auth0Lang
        parameters["source"] = source
        return parameters
    }
}
