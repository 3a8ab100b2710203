package app.di18

import app.htmlbody.HtmlBodyLinkPresenter
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [HtmlBodyLinkPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val HtmlBodyLinkPresenterFactory: Function2<c_2, a_2, HtmlBodyLinkPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    HtmlBodyLinkPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
