package app.di13

import bites.chapters.ChapterRepository
import ch.blick.news.seldato.data.chapter.datasource.remote.ChapterService
import chapter.mapping.ChapterDtoMapper
import io.reactivex.rxjava3.core.Scheduler
import retrofit2.Retrofit
import so0.a_2
import vo0.c_2

/** Factory for [ChapterRepository]. */
object ChapterServiceFactory : Function2<c_2, a_2, ChapterRepository> {
    /**
     * The Retrofit instance depends on AppConfig.baseUrl, so AppConfig is resolved first and its
     * value passed as the definition parameter.
     */
    override fun invoke(scope: c_2, parameters: a_2): ChapterRepository {
        val baseUrl = (scope.i(AppConfig::class, null, null) as AppConfig).baseUrl
        // The Retrofit instance is resolved with the base URL as its definition parameter
        val chapterService = (scope.i(Retrofit::class, null) { so0.b_2.b(baseUrl) } as Retrofit)
            .create(ChapterService::class.java)
        // Network work runs on the scheduler qualified "ioScheduler", unlike the ui and
        // computation schedulers used elsewhere.
        return ChapterRepository(
            mapper = scope.i(ChapterDtoMapper::class, null, null) as ChapterDtoMapper,
            chapterService = chapterService,
            ioScheduler = scope.i(Scheduler::class, to0.b_2.b("ioScheduler"), null) as Scheduler,
        )
    }
}
