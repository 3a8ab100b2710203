package app.piano.di

import android.content.Context
import network.NetworkMonitor
import app.ui.nav.AppComponents
import piano.token.PianoTokenRepository
import so0.a_2
import vo0.c_2

internal object ArFactory : (c_2, a_2) -> NetworkMonitor {
    override fun invoke(scope: c_2, parametersHolder: a_2): NetworkMonitor {
        // Needs an Android Context in the container; the token repository here is the shared
        // single one.
        return NetworkMonitor(
            scope.i(AppComponents::class, null, null),
            scope.i(Context::class, null, null),
            scope.i(PianoTokenRepository::class, null, null)
        )
    }
}
