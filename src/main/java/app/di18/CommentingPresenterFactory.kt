package app.di18

import commenting2.CommentingPresenter
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [CommentingPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val CommentingPresenterFactory: Function2<c_2, a_2, CommentingPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    CommentingPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
