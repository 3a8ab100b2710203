package app.di18

import app.dalranix.DalraNixPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [DalraNixPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val DalraNixPresenterFactory: Function2<Scope, ParametersHolder, DalraNixPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    DalraNixPresenter(
        screenDependencies.events,
        screenDependencies.widgetControllerActionSubject
    )
}
