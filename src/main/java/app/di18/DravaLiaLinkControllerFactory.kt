package app.di18

import kotlin.jvm.functions.Function2
import vo0.c_2
import so0.a_2
import dravalia.DravaLiaLinkController

/**
 * Factory responsible for creating instances of [DravaLiaLinkController].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val DravaLiaLinkControllerFactory: Function2<c_2, a_2, DravaLiaLinkController> = { _, (screenDependencies: ScreenDependencies) ->
    DravaLiaLinkController(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
