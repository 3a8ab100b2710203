package app.di13

import app.seldato.player.SeldaToPlayerPresenter
import app.seldato.setup.SeldaToLicenseInitializer
import app.captions.CaptionsCueLoader
import app.captions.CaptionsCueSource
import app.captions.MetadataCueLoader
import app.captions.MetadataCueSource
import app.chapters.ChapterGeoBlockedNotifier
import app.chapters2.ChapterUpdateObserver
import app.di.PlayerModule
import app.di.RecommendationsViewModelFactory
import app.di.ResourceViewModelFactory
import app.di.VideoItemViewModelFactory
import app.dto.parser.PlaylistDtoParser
import app.dto.parser.PlaylistItemDtoParser
import app.texttrack.TextTrackLoader
import bites.recommendations.RecommendationsSpacingDecoration
import ch.blick.news.seldato.ui.controls.ControlsViewModel
import ch.blick.news.seldato.ui.error.VideoErrorPresenter
import ch.blick.news.seldato.ui.graphics.GraphicsPresenter
import chapter.ChapterRepository
import chapter.mapping.ChapterDtoMapper
import chapter.store.ChapterStore
import media.interactor.MediaInteractor
import media.repository.MediaRepository
import util.parsing.DateParser
import metadata.MetadataParser
import metadata.VttUrlParser
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import player.bridge.PlayerEventBridge
import player.chapter.geoblock.ChapterGeoBlockController
import player.ui.config.ControlBarStyleProvider
import player.ui.config.ErrorTextSizes
import player.ui.config.ImaAdvertisingConfigFactory
import player.ui.config.ImaDaiSettingsFactory
import player.ui.config.JwControlBarLocator
import player.ui.config.PlayerControlsDimens
import player.ui.config.RecommendationsLayoutProvider
import player.ui.config.StreamTypeResolver
import player.ui.config.VideoDurationLabelFactory
import text.cue.CacheManager2
import text.cue.CueParser
import text.cue.ErrorCodeMapper
import text.cue.MediaDtoMapper
import texttrack.data.TextTrackRepository
import timeformat.TimeFormatter
import webvtt.WebVttParser

/**
 * Each get() is resolved by the parameter's declared type when the instance is built, so every
 * constructor argument type needs a definition here or in another loaded module, or creation fails
 * at runtime.
 */
val AppModule = module {

    // Built anew on every get(), so each caller receives its own initializer rather than a shared
    // one.
    factory<SeldaToLicenseInitializer> {
        SeldaToLicenseInitializer(androidContext())
    }

    factory<ChapterGeoBlockController> {
        ChapterGeoBlockController()
    }

    factory<PlayerModule> {
        PlayerModule(androidContext())
    }

    factory<ResourceViewModelFactory> {
        ResourceViewModelFactory()
    }

    factory<VideoItemViewModelFactory> {
        VideoItemViewModelFactory()
    }

    factory<RecommendationsViewModelFactory> {
        RecommendationsViewModelFactory()
    }

    factory<TimeFormatter> { TimeFormatter() }

    factory<CacheManager2> {
        CacheManager2(androidApplication())
    }

    factory<ErrorCodeMapper> { ErrorCodeMapper(get()) }

    factory<MediaDtoMapper> {
        MediaDtoMapper(androidContext(), get())
    }

    factory<CueParser> { CueParser(get(), get()) }

    factory<ChapterGeoBlockedNotifier> {
        ChapterGeoBlockedNotifier(
            androidApplication(),
            get()
        )
    }

    factory<DateParser> { DateParser(get()) }

    factory<MetadataParser> { MetadataParser(get()) }

    factory<VttUrlParser> { VttUrlParser() }

    factory<VideoDurationLabelFactory> { VideoDurationLabelFactory() }

    factory<ControlBarStyleProvider> {
        ControlBarStyleProvider(get(), androidContext())
    }

    factory<PlayerControlsDimens> {
        PlayerControlsDimens(get(), androidContext())
    }

    factory<ErrorTextSizes> { ErrorTextSizes(androidContext()) }

    factory<ImaAdvertisingConfigFactory> {
        ImaAdvertisingConfigFactory(androidContext())
    }

    factory<ImaDaiSettingsFactory> {
        ImaDaiSettingsFactory(androidContext())
    }

    factory<JwControlBarLocator> { JwControlBarLocator(androidContext()) }

    factory<RecommendationsLayoutProvider> { RecommendationsLayoutProvider(get()) }

    factory<StreamTypeResolver> { StreamTypeResolver(get()) }

    // The bind also registers this definition under CaptionsCueSource, so resolving that interface
    // yields a new CaptionsCueLoader as well.
    factory<CaptionsCueLoader> {
        CaptionsCueLoader(androidContext(), get())
    } bind CaptionsCueSource::class

    // Likewise, MetadataCueSource is served by a fresh MetadataCueLoader on each resolve.
    factory<MetadataCueLoader> {
        MetadataCueLoader(androidContext(), get())
    } bind MetadataCueSource::class

    factory<ChapterDtoMapper> { ChapterDtoMapper() }

    factory<ChapterRepository> { ChapterRepository(get()) }

    // The only single in this module: every resolver of ChapterStore shares one instance, so its
    // state outlives each consumer, while factories give a fresh object per get().
    single<ChapterStore> {
        ChapterStore(get(), androidContext())
    }

    factory<PlaylistDtoParser> { PlaylistDtoParser() }

    factory<PlaylistItemDtoParser> {
        PlaylistItemDtoParser(androidApplication(), get())
    }

    // Both trailing get() calls are resolved by their own parameter types, so they may supply
    // different dependencies despite looking the same.
    factory<MediaRepository> {
        MediaRepository(
            androidApplication(),
            get(),
            get(),
        )
    }

    factory<MediaInteractor> {
        MediaInteractor(androidApplication(), get())
    }

    factory<WebVttParser> { WebVttParser(get(), get()) }

    factory<TextTrackRepository> {
        TextTrackRepository(get(), get())
    }

    factory<TextTrackLoader> {
        TextTrackLoader(androidContext(), get())
    }

    factory<ChapterUpdateObserver> {
        ChapterUpdateObserver(get(), androidContext(), get())
    }

    factory<SeldaToPlayerPresenter> { SeldaToPlayerPresenter(get()) }

    factory<ControlsViewModel> { ControlsViewModel() }

    factory<VideoErrorPresenter> { VideoErrorPresenter() }

    factory<GraphicsPresenter> { GraphicsPresenter() }

    factory<PlayerEventBridge> { PlayerEventBridge(androidContext()) }

    // Takes both androidApplication() and androidContext(); the first works only when the Koin
    // Android context is an Application.
    factory<RecommendationsSpacingDecoration> {
        RecommendationsSpacingDecoration(
            androidApplication(),
            androidContext(),
            get()
        )
    }
}
