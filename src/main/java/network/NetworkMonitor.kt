package network

import android.content.Context
import app.ui.nav.AppComponents
import io.piano.android.composer.Composer
import piano.token.PianoTokenRepository

/**
 * Sets up the Piano composer at app start: the Piano application id and the endpoint (production
 * or sandbox) come from the app's Piano settings, and a token the repository already holds is
 * handed to the composer.
 */
class NetworkMonitor(
    private val configuration: AppComponents,
    private val context: Context,
    private val pianoTokenRepository: PianoTokenRepository,
) {

    fun initialize() {
        val piano = configuration.accountSettings
        val endpoint = when (piano.getMode()) {
            AppComponents.Environment2.Mode.PRODUCTION -> Composer.Endpoint.PRODUCTION
            AppComponents.Environment2.Mode.SANDBOX -> Composer.Endpoint.SANDBOX
        }
        Composer.init(context, piano.getVersion(), endpoint)
        Composer.getInstance().userToken(pianoTokenRepository.pianoToken)
    }
}
