package app.di18

import org.koin.core.parameter.ParametersHolder
import video.consent.VideoConsentHandler
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [VideoConsentHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val VideoConsentHandlerFactory: Function2<Scope, ParametersHolder, VideoConsentHandler> = { _, (screenDependencies: ScreenDependencies) ->
    VideoConsentHandler(
        screenDependencies.cmpRepository,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
