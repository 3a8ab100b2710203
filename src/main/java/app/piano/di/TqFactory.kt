/*
 * Assembles PianoClientRemoteDataSource from AppComponents, an AnonApiClient and the shared
 * PianoTokenRepository; AnonApiClient is a factory binding, so its API key is read again each time
 * this runs.
 */
package app.piano.di

import app.ui.nav.AppComponents
import piano.token.PianoTokenRepository
import org.koin.core.parameter.ParametersHolder
import billing3.PianoClientRemoteDataSource
import org.koin.core.scope.Scope

internal object TqFactory : (Scope, ParametersHolder) -> PianoClientRemoteDataSource {
    override fun invoke(scope: Scope, params: ParametersHolder): PianoClientRemoteDataSource {
        return PianoClientRemoteDataSource(
            scope.get(AppComponents::class, null, null),
            scope.get(app.piano.AnonApiClient::class, null, null),
            scope.get(PianoTokenRepository::class, null, null)
        )
    }
}
