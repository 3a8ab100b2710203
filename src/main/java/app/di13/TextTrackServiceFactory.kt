/*
 * Koin definition that builds a TextTrackRepository from the io scheduler, a dependency whose type
 * comes from the constructor, and a TextTrackService Retrofit client.
 */
package app.di13

import ch.blick.news.seldato.data.texttrack.datasource.remote.TextTrackService
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import texttrack.data.TextTrackRepository

object TextTrackServiceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, TextTrackRepository> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): TextTrackRepository {
        // The Retrofit lookup receives CdnBaseUrlProvider as its parameter source, so that
        // Retrofit resolves with the base URL it supplies before create builds the service.
        return TextTrackRepository(
            scope.get(named("ioScheduler")),
            scope.get(),
            scope.get<Retrofit>(parameters = CdnBaseUrlProvider).create(TextTrackService::class.java),
        )
    }
}
