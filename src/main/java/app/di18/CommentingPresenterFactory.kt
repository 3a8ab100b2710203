package app.di18

import commenting2.CommentingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [CommentingPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val CommentingPresenterFactory: Function2<Scope, ParametersHolder, CommentingPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    CommentingPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
