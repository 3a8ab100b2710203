/*
 * Wraps PageActions as a LoginStarter: starting a login calls openLogin with the activity, source
 * and login case, passes no metadata, and returns its Completable unchanged.
 */
package app.screen.mapping

import android.app.Activity
import app.auth.LoginStarter
import app.ui.nav.PageActions
import io.reactivex.rxjava3.core.Completable

class LoginLauncherFactory {

    fun createLoginLauncher(authenticator: PageActions): LoginStarter {
        return object : LoginStarter {
            override fun start(activity: Activity, loginCase: String, source: String): Completable {
                return authenticator.openLogin(activity = activity, source = source, loginCase = loginCase, metadata = null)
            }
        }
    }
}
