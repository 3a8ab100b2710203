/*
 * Builds the Koin module that tells the dependency container how to create the app's services.
 * Every definition except one is a factory, so each lookup builds a fresh object; the chapter
 * service is a single, created once and shared. Most definitions pass the resolving scope and the
 * caller's parameters to a factory object, which builds the instance.
 */
package app.di13

import app.captions.CaptionsCueLoader
import app.captions.CaptionsCueSource
import app.captions.MetadataCueLoader
import app.captions.MetadataCueSource
import app.di.PlayerModule
import util.parsing.DateParser
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.qualifier.named
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewPresenter
import teaser.TeaserStandardVerticalVideoModelMapper

val AppModule = module {

    // Here this is the resolving Scope and it holds the parameters given to get or inject, so the
    // factory can resolve its own dependencies and read call-time arguments.
    factory { ImageLoaderFactory.invoke(this, it) }

    factory { PlayerControllerFactory.invoke(this, it) }

    factory<PlayerModule> {
        PlayerModule()
    }

    // The video player widget's preview and the mapper of the recommendations shown over its player.
    factory { VideoPreviewPresenter(imageUrlProvider = get(), mediaRepository = get(), uiScheduler = get(named("uiScheduler")), videoDurationLabelLayoutProvider = get()) }

    factory { TeaserStandardVerticalVideoModelMapper() }

    factory { PushSchedulerFactory.invoke(this, it) }

    factory { CombinedFetcherFactory.invoke(this, it) }

    factory { ContentSyncFactory.invoke(this, it) }

    factory { LoggerFactory.invoke(this, it) }

    factory { CacheFactory.invoke(this, it) }

    factory { ThrottleFactory.invoke(this, it) }

    factory { LanguageProviderFactory.invoke(this, it) }

    factory { DataStoreFactory.invoke(this, it) }

    factory { PlaybackRepositoryFactory.invoke(this, it) }

    // A new DateParser is built for each lookup, so callers never share one instance.
    factory<DateParser> { DateParser() }

    factory { UseCaseWithClientFactory.invoke(this, it) }

    factory { PlaybackStateFactory.invoke(this, it) }

    factory { InteractorFactory.invoke(this, it) }

    factory { MapperFactory.invoke(this, it) }

    factory { ConverterFactory.invoke(this, it) }

    factory { RouterFactory.invoke(this, it) }

    factory { ReadingStateFactory.invoke(this, it) }

    factory { SimpleStoreFactory.invoke(this, it) }

    factory { ClockFactory.invoke(this, it) }

    factory { TrackerFactory.invoke(this, it) }

    factory { ListenerFactory.invoke(this, it) }

    // bind also registers this definition under CaptionsCueSource, so a request for
    // CaptionsCueSource runs BackgroundJobFactory; its result must implement that interface, or
    // the cast fails when it is resolved.
    factory { BackgroundJobFactory.invoke(this, it) } bind CaptionsCueSource::class

    // Works the same way for MetadataCueSource.
    factory { WorkerFactory.invoke(this, it) } bind MetadataCueSource::class

    factory { NetworkClientFactory.invoke(this, it) }

    factory { ChapterRepositoryFactory.invoke(this, it) }

    // single makes Koin call this factory only on the first request and then return that same
    // object to every consumer, so only the first request's parameters are ever used.
    single { ChapterServiceFactory.invoke(this, it) }

    factory { PlaylistDtoParserFactory.invoke(this, it) }

    factory { ComponentFactory.invoke(this, it) }

    factory { MediaRepositoryFactory.invoke(this, it) }

    factory { MediaInteractorFactory.invoke(this, it) }

    factory { ServiceStoreFactory.invoke(this, it) }

    factory { TextTrackServiceFactory.invoke(this, it) }

    factory { PresenterFactory.invoke(this, it) }

    factory { WatchHistoryFactory.invoke(this, it) }

    factory { ViewModelFactory.invoke(this, it) }

    factory { ControlsViewModelFactory.invoke(this, it) }

    factory { ErrorViewModelFactory.invoke(this, it) }

    factory { GraphicsViewModelFactory.invoke(this, it) }

    factory { ArticleSyncFactory.invoke(this, it) }

    factory { SettingsRepositoryFactory.invoke(this, it) }

    factory { UseCaseFactory.invoke(this, it) }

    factory { AnalyticsFactory.invoke(this, it) }
}
