/*
 * Koin definition that builds a ChapterUpdateObserver from the scope's ChapterRepository and the
 * scheduler registered under the ioScheduler qualifier.
 */
package app.di13

import chapter.ChapterRepository
import app.chapters2.ChapterUpdateObserver
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object WatchHistoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ChapterUpdateObserver> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ChapterUpdateObserver {
        // The named scheduler lookup is untyped and takes its type from the second constructor
        // parameter, so swapping the arguments would break resolution.
        return ChapterUpdateObserver(
            scope.get<ChapterRepository>(),
            scope.get(named("ioScheduler")),
        )
    }
}
