package app.di18

import app.scoreboard.ScoreboardPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [ScoreboardPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val ScoreboardPresenterFactory: Function2<Scope, ParametersHolder, ScoreboardPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    ScoreboardPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
