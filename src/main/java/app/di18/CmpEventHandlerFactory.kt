package app.di18

import app.consent5.CmpEventHandler
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [CmpEventHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val CmpEventHandlerFactory: Function2<c_2, a_2, CmpEventHandler> = { _, (screenDependencies: ScreenDependencies) ->
    CmpEventHandler(
        screenDependencies.cmpRepository,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
