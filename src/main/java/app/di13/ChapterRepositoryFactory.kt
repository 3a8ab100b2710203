/*
 * Builds the chapter.ChapterRepository, which wraps a bites.chapters.ChapterRepository from the
 * scope (the type ChapterServiceFactory builds) as its remote data source.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory for [chapter.ChapterRepository]. */
object ChapterRepositoryFactory : Function2<Scope, ParametersHolder, chapter.ChapterRepository> {
    /**
     * The fully qualified names are needed because both repository classes share the simple name
     * ChapterRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): chapter.ChapterRepository =
        chapter.ChapterRepository(
            chapterRemoteDataSource = scope.get(bites.chapters.ChapterRepository::class, null, null) as bites.chapters.ChapterRepository,
        )
}
