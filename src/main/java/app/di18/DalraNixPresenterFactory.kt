package app.di18

import kotlin.jvm.functions.Function2
import app.dalranix.DalraNixPresenter
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [DalraNixPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val DalraNixPresenterFactory: Function2<c_2, a_2, DalraNixPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    DalraNixPresenter(
        screenDependencies.events,
        screenDependencies.widgetControllerActionSubject
    )
}
