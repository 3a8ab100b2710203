package app.di18

import app.brandbox2.BrandBoxLinkHandler
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [BrandBoxLinkHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val BrandBoxLinkHandlerFactory: Function2<c_2, a_2, BrandBoxLinkHandler> = { _, (screenDependencies: ScreenDependencies) ->
    BrandBoxLinkHandler(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
