package app.di18

import app.worldcup.WorldCupLinkPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [WorldCupLinkPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val WorldCupLinkPresenterFactory: Function2<Scope, ParametersHolder, WorldCupLinkPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    WorldCupLinkPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
