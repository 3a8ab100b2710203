package app.piano.di

import app.ui.nav.AppComponents
import piano.token.PianoTokenRepository
import so0.a_2
import piano.client.PianoClientRemoteDataSource
import vo0.c_2

internal object TqFactory : (c_2, a_2) -> PianoClientRemoteDataSource {
    override fun invoke(scope: c_2, params: a_2): PianoClientRemoteDataSource {
        // Token repository is a single instance, so all client data sources share it.
        return PianoClientRemoteDataSource(
            scope.i(AppComponents::class, null, null),
            scope.i(sk0.a_2::class, null, null),
            scope.i(PianoTokenRepository::class, null, null)
        )
    }
}
