package app.di13

import chapter.ChapterRepository
import app.chapters2.ChapterUpdateObserver
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Uses the same repository type and "ioScheduler" qualifier as the geo-block notifier, but each
 * call gets separate instances.
 */
object WatchHistoryFactory : Function2<Scope, so0.a_2, ChapterUpdateObserver> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): ChapterUpdateObserver {
        return ChapterUpdateObserver(
            scope.get<ChapterRepository>(),
            scope.get(named("ioScheduler")),
        )
    }
}
