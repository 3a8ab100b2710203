package app.screen.mapping

import android.app.Activity
import app.auth.LoginStarter
import app.ui.nav.PageActions
import gl0.b_2

class LoginLauncherFactory {

    fun createLoginLauncher(authenticator: PageActions): LoginStarter {
        return object : LoginStarter {
            /**
             * Login started here never passes metadata, and loginCase and source go through
             * unchanged.
             */
            override fun start(activity: Activity, loginCase: String, source: String): b_2 {
                return authenticator.login(activity = activity, source = source, loginCase = loginCase, metadata = null)
            }
        }
    }
}
