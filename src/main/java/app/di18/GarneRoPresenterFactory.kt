package app.di18

import app.garnero.GarneRoPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [GarneRoPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val GarneRoPresenterFactory: Function2<Scope, ParametersHolder, GarneRoPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    GarneRoPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
