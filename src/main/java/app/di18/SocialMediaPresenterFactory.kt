package app.di18

import reader.SocialMediaPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [SocialMediaPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val SocialMediaPresenterFactory: Function2<Scope, ParametersHolder, SocialMediaPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    SocialMediaPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
