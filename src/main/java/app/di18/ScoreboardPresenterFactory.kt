package app.di18

import app.scoreboard.ScoreboardPresenter
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [ScoreboardPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val ScoreboardPresenterFactory: Function2<c_2, a_2, ScoreboardPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    ScoreboardPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
