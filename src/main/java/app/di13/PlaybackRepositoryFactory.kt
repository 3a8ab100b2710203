/*
 * Koin definition that builds a ChapterGeoBlockedNotifier from the scope's ChapterRepository and
 * the scheduler registered under the ioScheduler qualifier.
 */
package app.di13

import chapter.ChapterRepository
import app.chapters.ChapterGeoBlockedNotifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PlaybackRepositoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ChapterGeoBlockedNotifier> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ChapterGeoBlockedNotifier {
        // The named lookup is untyped and takes its type from the second constructor parameter, so
        // the argument order must stay as is.
        return ChapterGeoBlockedNotifier(
            scope.get<ChapterRepository>(),
            scope.get(named("ioScheduler")),
        )
    }
}
