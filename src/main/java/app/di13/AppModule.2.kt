package app.di13

import ch.blick.news.seldato.ui.controls.ControlsViewModel
import ch.blick.news.seldato.ui.error.VideoErrorPresenter
import ch.blick.news.seldato.ui.graphics.GraphicsPresenter
import app.chapters2.ChapterUpdateObserver
import app.chapters.ChapterGeoBlockedNotifier
import player.ui.config.ControlBarStyleProvider
import player.ui.config.ErrorTextSizes
import player.ui.config.PlayerControlsDimens
import player.ui.config.VideoDurationLabelFactory
import text.cue.CueParser
import text.cue.MediaDtoMapper
import metadata.MetadataParser
import metadata.MetadataTimeParser
import metadata.VttUrlParser
import org.koin.core.module.Module
import org.koin.dsl.module
import player.AnalyticsEventListener
import app.seldato.player.SeldaToPlayerPresenter
import app.texttrack.TextTrackLoader
import texttrack.data.TextTrackRepository
import webvtt.WebVttParser

/**
 * Every binding is a factory, so each lookup builds a fresh instance and none is shared between
 * screens. Each lambda hands its scope and the caller's parameters to a named factory object; only
 * ViewModelFactory reads those parameters, so resolving SeldaToPlayerPresenter needs a
 * PlayerSettings passed in.
 */
fun AppModule(): Module = module {

    factory<CueParser> { DataStoreFactory.invoke(this, it) }
    factory<GraphicsPresenter>{ GraphicsViewModelFactory.invoke(this, it) }
    factory<MetadataTimeParser>{ UseCaseFactory.invoke(this, it) }
    factory<TextTrackLoader> { PresenterFactory.invoke(this, it) }
    factory<WebVttParser> { ServiceStoreFactory.invoke(this, it) }
    factory<ChapterUpdateObserver> { WatchHistoryFactory.invoke(this, it) }
    factory<TextTrackRepository> { TextTrackServiceFactory.invoke(this, it) }
    factory<ErrorTextSizes> {
        RouterFactory.invoke(
            this,
            it
        )
    }
    factory<ControlsViewModel> { ControlsViewModelFactory.invoke(this, it) }
    factory<ChapterGeoBlockedNotifier> { PlaybackRepositoryFactory.invoke(this, it) }
    factory<MetadataParser> { UseCaseWithClientFactory.invoke(this, it) }
    factory<VideoDurationLabelFactory> { InteractorFactory.invoke(this, it) }
    factory<MediaDtoMapper> { LanguageProviderFactory.invoke(this, it) }
    factory<ControlBarStyleProvider> { MapperFactory.invoke(this, it) }
    factory<VttUrlParser> { PlaybackStateFactory.invoke(this, it) }
    factory<VideoErrorPresenter> {
        ErrorViewModelFactory.invoke(
            this,
            it
        )
    }
    factory<PlayerControlsDimens> {
        ConverterFactory.invoke(
            this,
            it
        )
    }
    factory<AnalyticsEventListener> { AnalyticsFactory.invoke(this, it) }
    // Callers must supply PlayerSettings as the first parameter; ViewModelFactory destructures it
    // and fails if it is absent.
    factory<SeldaToPlayerPresenter> { ViewModelFactory.invoke(this, it) }
}
