/*
 * Koin definition that assembles SeldaToPlayerPresenter from a PlayerSettings the caller passes in
 * and 21 lookups in the calling scope, three of them schedulers picked by name. The caller's
 * settings feed the presenter in two ways. They go directly as an argument, and they also become,
 * through ConfigUrlProvider, the lookup parameters of the first dependency. Every other dependency
 * comes from the scope without parameters, so each must already have its own definition.
 */
package app.di13

import player.bridge.PlayerEventBridge
import ch.blick.news.seldato.ui.controls.ControlsViewModel
import ch.blick.news.seldato.ui.error.VideoErrorPresenter
import ch.blick.news.seldato.ui.graphics.GraphicsPresenter
import app.captions.CaptionsCueSource
import app.captions.MetadataCueSource
import player.ui.config.ControlBarStyleProvider
import player.ui.config.ErrorTextSizes
import player.ui.config.PlayerControlsDimens
import player.ui.config.RecommendationsLayoutProvider
import text.cue.CueCache
import text.cue.CueParser
import text.cue.ErrorCodeMapper
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.di.ResourceViewModelFactory
import app.di.RecommendationsViewModelFactory
import app.seldato.player.SeldaToPlayerPresenter
import cydevo.media.MediaRepository
import app.resources.ResourceProvider
import app.player.settings.PlayerSettings

object ViewModelFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, SeldaToPlayerPresenter> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): SeldaToPlayerPresenter {
        // Destructuring reads the first passed parameter as PlayerSettings, so callers must pass
        // it first. If it is missing or has another type, Koin fails the resolution.
        val (playerSettings: PlayerSettings) = params
        // Arguments are positional and must follow the presenter's constructor. The untyped
        // lookups, including the first one and the three named schedulers, take their types from
        // the parameter in the same position. The settings appear again directly as the sixteenth
        // argument.
        return SeldaToPlayerPresenter(
            scope.get(parameters = ConfigUrlProvider(
                playerSettings,
            )),
            scope.get<ControlBarStyleProvider>(),
            scope.get<CueCache>(),
            scope.get(named("computationScheduler")),
            scope.get<PlayerControlsDimens>(),
            scope.get<ControlsViewModel>(),
            scope.get<ErrorCodeMapper>(),
            scope.get<ErrorTextSizes>(),
            scope.get<VideoErrorPresenter>(),
            scope.get<CaptionsCueSource>(),
            scope.get<MetadataCueSource>(),
            scope.get<GraphicsPresenter>(),
            scope.get<ResourceViewModelFactory>(),
            scope.get(named("ioScheduler")),
            scope.get<MediaRepository>(),
            playerSettings,
            scope.get<PlayerEventBridge>(),
            scope.get<RecommendationsLayoutProvider>(),
            scope.get<RecommendationsViewModelFactory>(),
            scope.get<ResourceProvider>(),
            scope.get<CueParser>(),
            scope.get(named("uiScheduler")),
        )
    }
}
