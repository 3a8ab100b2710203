package app.di18

import kotlin.jvm.functions.Function2
import reader.SocialMediaPresenter
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [SocialMediaPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val SocialMediaPresenterFactory: Function2<c_2, a_2, SocialMediaPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    SocialMediaPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
