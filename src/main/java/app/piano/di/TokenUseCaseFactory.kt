package app.piano.di

import piano.token.PianoTokenRepository
import vo0.c_2
import so0.a_2
import piano.token.remote.PianoTokenRemoteDataSource

internal object TokenUseCaseFactory : (c_2, a_2) -> PianoTokenRepository {
    override fun invoke(p1: c_2, p2: a_2): PianoTokenRepository {
        // Resolves the token data source, which itself is built new per lookup.
        return PianoTokenRepository(
            p1.i(PianoTokenRemoteDataSource::class, null, null)
        )
    }
}
