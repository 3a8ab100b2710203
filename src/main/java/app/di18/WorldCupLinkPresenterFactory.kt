package app.di18

import app.worldcup.WorldCupLinkPresenter
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [WorldCupLinkPresenter].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val WorldCupLinkPresenterFactory: Function2<c_2, a_2, WorldCupLinkPresenter> = { _, (screenDependencies: ScreenDependencies) ->
    WorldCupLinkPresenter(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
