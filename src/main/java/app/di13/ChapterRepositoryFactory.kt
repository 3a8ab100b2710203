package app.di13

import so0.a_2
import vo0.c_2

/** Factory for [chapter.ChapterRepository]. */
object ChapterRepositoryFactory : Function2<c_2, a_2, chapter.ChapterRepository> {
    /**
     * Wraps the bites.chapters ChapterRepository built by ChapterServiceFactory; the two
     * same-named classes differ only by package.
     */
    override fun invoke(scope: c_2, parameters: a_2): chapter.ChapterRepository =
        chapter.ChapterRepository(
            apiRepository = scope.i(bites.chapters.ChapterRepository::class, null, null) as bites.chapters.ChapterRepository,
        )
}
