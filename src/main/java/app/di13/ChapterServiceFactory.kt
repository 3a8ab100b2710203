/*
 * Builds the remote-side bites.chapters.ChapterRepository. It resolves a Retrofit instance
 * parameterised with the configured base URL and lets Retrofit generate the ChapterService
 * implementation. The repository then receives that service, a DTO mapper and the I/O scheduler.
 */
package app.di13

import bites.chapters.ChapterRepository
import ch.blick.news.seldato.data.chapter.datasource.remote.ChapterService
import chapter.mapping.ChapterDtoMapper
import io.reactivex.rxjava3.core.Scheduler
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory for [ChapterRepository]. */
object ChapterServiceFactory : Function2<Scope, ParametersHolder, ChapterRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChapterRepository {
        // AppConfig is resolved first because its base URL is the only input to the Retrofit
        // lookup below.
        val baseUrl = (scope.get(AppConfig::class, null, null) as AppConfig).baseUrl
        // The Retrofit instance is resolved with the base URL as its definition parameter
        val chapterService = (scope.get(Retrofit::class, null) { org.koin.core.parameter.parametersOf(baseUrl) } as Retrofit)
            .create(ChapterService::class.java)
        // The scheduler uses the "ioScheduler" qualifier, unlike the computation and UI schedulers
        // that the other factories here resolve.
        return ChapterRepository(
            chapterModelParser = scope.get(ChapterDtoMapper::class, null, null) as ChapterDtoMapper,
            chapterService = chapterService,
            ioScheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("ioScheduler"), null) as Scheduler,
        )
    }
}
