package app.piano.di

import app.ui.nav.AppComponents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigFactory : (Scope, ParametersHolder) -> app.piano.AnonApiClient {
    override fun invoke(p1: Scope, params: ParametersHolder): app.piano.AnonApiClient {
        // The Piano client endpoint is read from the Piano settings at the moment of resolution.
        return app.piano.AnonApiClient (
            p1.get<AppComponents>(AppComponents::class, null, null).accountSettings.getApiKey()
        )
    }

}
