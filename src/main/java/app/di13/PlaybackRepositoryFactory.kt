package app.di13

import chapter.ChapterRepository
import app.chapters.ChapterGeoBlockedNotifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Pairs the chapter repository with the "ioScheduler" scheduler; an unregistered qualifier makes
 * resolution fail.
 */
object PlaybackRepositoryFactory : Function2<Scope, so0.a_2, ChapterGeoBlockedNotifier> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): ChapterGeoBlockedNotifier {
        return ChapterGeoBlockedNotifier(
            scope.get<ChapterRepository>(),
            scope.get(named("ioScheduler")),
        )
    }
}
