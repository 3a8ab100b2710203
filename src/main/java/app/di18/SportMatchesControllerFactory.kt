package app.di18

import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2
import app.dispatch2.SportMatchesController

/**
 * Factory responsible for creating instances of [SportMatchesController].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val SportMatchesControllerFactory: Function2<c_2, a_2, SportMatchesController> = { _, (screenDependencies: ScreenDependencies) ->
    SportMatchesController(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
