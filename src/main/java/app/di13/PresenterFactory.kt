/*
 * Koin definition that builds a TextTrackLoader on top of the TextTrackRepository resolved in the
 * calling scope.
 */
package app.di13

import org.koin.core.scope.Scope
import app.texttrack.TextTrackLoader
import texttrack.data.TextTrackRepository

object PresenterFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, TextTrackLoader> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): TextTrackLoader {
        return TextTrackLoader(scope.get<TextTrackRepository>())
    }
}
