/*
 * Creates the PianoTokenRepository from a PianoTokenRemoteDataSource; the module registers this as
 * a Singleton, so this runs only on the first resolution in the root scope.
 */
package app.piano.di

import piano.token.PianoTokenRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import piano.token.remote.PianoTokenRemoteDataSource

internal object TokenUseCaseFactory : (Scope, ParametersHolder) -> PianoTokenRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): PianoTokenRepository {
        return PianoTokenRepository(
            p1.get(PianoTokenRemoteDataSource::class, null, null)
        )
    }
}
