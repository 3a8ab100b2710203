package app.di18

import app.htmlbody.HtmlBodyLinkPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [HtmlBodyLinkPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val HtmlBodyLinkPresenterFactory: Function2<Scope, ParametersHolder, HtmlBodyLinkPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    HtmlBodyLinkPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
