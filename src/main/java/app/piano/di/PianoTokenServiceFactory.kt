/*
 * Builds the PianoTokenRemoteDataSource from the IO scheduler, a Retrofit-generated
 * PianoTokenService and a PianoTokenMapper, all resolved from the Koin scope.
 */
package app.piano.di

import ch.blick.news.news.piano.data.token.datasource.remote.PianoTokenService
import app.ui.nav.AppComponents
import piano.token.mapper.PianoTokenMapper
import piano.token.remote.PianoTokenRemoteDataSource
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PianoTokenServiceFactory : (Scope, ParametersHolder) -> PianoTokenRemoteDataSource {
    override fun invoke(p1: Scope, p2: ParametersHolder): PianoTokenRemoteDataSource {
        return PianoTokenRemoteDataSource(
            p1.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("ioScheduler"), null),
            p1.get<Retrofit>(
                Retrofit::class, null) {
                // This lambda supplies the Retrofit definition's parameters, here
                // resultHandler.getTitle() from AppComponents, read on each resolution;
                // Retrofit.create then turns the PianoTokenService interface into an
                // implementation.
                org.koin.core.parameter.parametersOf(p1.get<AppComponents>(AppComponents::class, null, null).resultHandler.getTitle())
            }.create(PianoTokenService::class.java),
            p1.get(PianoTokenMapper::class, null, null)
        )
    }
}
