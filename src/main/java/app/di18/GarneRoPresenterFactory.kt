package app.di18

import app.garnero.GarneRoPresenter
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [GarneRoPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val GarneRoPresenterFactory: Function2<c_2, a_2, GarneRoPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    GarneRoPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
