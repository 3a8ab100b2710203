/*
 * Koin factory function that builds a NetworkMonitor from three root-scope bindings,
 * AppComponents, the Android Context and the PianoTokenRepository single, each looked up with no
 * qualifier or parameters.
 */
package app.piano.di

import android.content.Context
import network.NetworkMonitor
import app.ui.nav.AppComponents
import piano.token.PianoTokenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArFactory : (Scope, ParametersHolder) -> NetworkMonitor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NetworkMonitor {
        return NetworkMonitor(
            scope.get(AppComponents::class, null, null),
            scope.get(Context::class, null, null),
            scope.get(PianoTokenRepository::class, null, null)
        )
    }
}
