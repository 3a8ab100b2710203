package app.di13

import org.koin.core.scope.Scope
import app.texttrack.TextTrackLoader
import texttrack.data.TextTrackRepository

/**
 * Each loader gets its own TextTrackRepository, because that binding is also a factory.
 */
object PresenterFactory : Function2<Scope, so0.a_2, TextTrackLoader> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): TextTrackLoader {
        return TextTrackLoader(scope.get<TextTrackRepository>())
    }
}
