package app.piano.di

import ch.blick.news.news.piano.data.token.datasource.remote.PianoTokenService
import app.ui.nav.AppComponents
import piano.token.mapper.PianoTokenMapper
import piano.token.remote.PianoTokenRemoteDataSource
import retrofit2.Retrofit
import so0.a_2
import vo0.c_2

internal object PianoTokenServiceFactory : (c_2, a_2) -> PianoTokenRemoteDataSource {
    override fun invoke(p1: c_2, p2: a_2): PianoTokenRemoteDataSource {
        // The scheduler is looked up by the "ioScheduler" qualifier; an unqualified lookup would
        // resolve a different binding or fail.
        return PianoTokenRemoteDataSource(
            p1.i(io.reactivex.rxjava3.core.Scheduler::class, to0.b("ioScheduler"), null),
            p1.i<Retrofit>(
                Retrofit::class, null) {
                // Lazily supplies the base URL from AppComponents as the parameter passed when
                // Retrofit is resolved.
                so0.b(p1.i<AppComponents>(AppComponents::class, null, null).getResultHandler().getUrl())
            }.create(PianoTokenService::class.java),
            p1.i(PianoTokenMapper::class, null, null)
        )
    }
}
