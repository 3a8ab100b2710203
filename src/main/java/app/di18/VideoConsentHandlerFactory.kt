package app.di18

import kotlin.jvm.functions.Function2
import so0.a_2
import video.consent.VideoConsentHandler
import vo0.c_2

/**
 * Factory responsible for creating instances of [VideoConsentHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val VideoConsentHandlerFactory: Function2<c_2, a_2, VideoConsentHandler> = { _, (screenDependencies: ScreenDependencies) ->
    VideoConsentHandler(
        screenDependencies.cmpRepository,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
