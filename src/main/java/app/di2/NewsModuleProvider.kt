/*
 * Builds a Koin module that wires the bites video feed: DTO parsers and mappers, the remote data
 * source, share text and URL providers, trackers, view-model factories, and a view model scoped to
 * CydeVoFragment. Nearly every binding is a root-scope factory, so each lookup runs its lambda and
 * builds a fresh object. AdListStore is the one singleton here, so every paging source built from
 * this container receives the same instance. Dependencies are resolved lazily at lookup time, so
 * the order of definitions in the block does not matter, but each type fetched with get must be
 * bound in some loaded module or resolution fails at runtime. Scheduler bindings are told apart
 * only by named qualifiers.
 */
@file:JvmName("NewsModuleProvider")

@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di2

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import app.koin.rootScopeQualifier
import app.ads.store.AdListStore
import app.bites.factory.BitesControlsViewModelFactory
import app.bites.factory.CydeVoViewModelFactory
import app.bites.mapper.BiteDtoMapper
import app.bites.mapper.BitePageDtoMapper
import app.bites.mapper.BiteVideoDtoMapper
import app.cydevo.CydeVoPagingSource
import app.captions.CaptionsCueSource
import app.image.dto.ImageDtoParser
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.widgets.WidgetPresenterFactory
import app.widgets.WidgetViewFactory
import bite.dto.ArticleParser
import bite.dto.BiteListDtoParser
import bite.dto.BiteVideoDtoParser
import app.bites.remote.BitesRemoteDataSource as BitesRepository
import bites.share.CydeVoErrorMapper
import bites.share.CydeVoShareText
import bites.share.CydeVoShareUrlProvider
import bites.share.CydeVoUrmParametersProvider
import bites.share.JwPlayerManifestUrlProvider
import cydevo.CydeVoAdapter
import cydevo.analytics.BiteVideoTracker
import cydevo.analytics.Tracker
import cydevo.media.MediaRepository
import taltevel.CydeVoPresenter
import taltevel.NavigationController
import cydevo.presenter.CydeVoFragment
import ch.blick.news.cydevo.data.remote.BitesService
import ch.blick.news.cydevo.domain.CydeVoMetadata
import io.reactivex.rxjava3.core.Scheduler
import image.mapper.ImageDtoMapper
import media.captions.CaptionsFetcher
import paging.PageLoader
import player.PlayerViewModel
import retrofit2.Retrofit
import share.ShareChannels
import storage.prefs.AppPreferences
import text.cue.ErrorCodeMapper
import video.duration.DurationMapper

/**
 * Each call returns a new Module. The block registers each definition through indexPrimaryType,
 * keyed by its class, a null qualifier and the scope qualifier it carries.
 */
fun newsModule(): org.koin.core.module.Module = org.koin.dsl.module {

    // Each creation pulls its video and image mappers from the container. BiteVideoDtoMapper is a
    // factory below, so this nested lookup builds a fresh one too.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, BiteDtoMapper::class, null, { _ ->
        BiteDtoMapper(get(BiteVideoDtoMapper::class, null, null), get(ImageDtoMapper::class, null, null))
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Mirrors the mapper above on the parsing side, needing the video and image DTO parsers.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, ArticleParser::class, null, { _ ->
        ArticleParser(get(BiteVideoDtoParser::class, null, null), get(ImageDtoParser::class, null, null))
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Starts the mapper chain BitePageDtoMapper, BiteDtoMapper, BiteVideoDtoMapper,
    // DurationMapper, with each link resolved when the outer one is built.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, BitePageDtoMapper::class, null, { _ ->
        BitePageDtoMapper(get(BiteDtoMapper::class, null, null))
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Starts the parser chain BiteListDtoParser, ArticleParser, then BiteVideoDtoParser and
    // ImageDtoParser.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, BiteListDtoParser::class, null, { _ ->
        BiteListDtoParser(get(ArticleParser::class, null, null))
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Needs a DurationMapper binding, which is not defined in this module.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, BiteVideoDtoMapper::class, null, { _ ->
        BiteVideoDtoMapper(get(DurationMapper::class, null, null))
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Has no dependencies, but as a factory it is still rebuilt on every lookup.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, BiteVideoDtoParser::class, null, { _ ->
        BiteVideoDtoParser()
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Registered under BitesRepository, which is only an import alias of BitesRemoteDataSource, so
    // a lookup by either name reaches this definition.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, BitesRepository::class, null, { _ ->
        val appSettings: AppSettings = get(AppSettings::class, null, null)
        // AppSettings is read once per creation. A settings change reaches only repositories built
        // afterwards, and the same goes for the language passed below.
        val sessionUrl = appSettings.sessions.toString()
        // The URL goes to the Retrofit definition as a Koin parameter, and a BitesService proxy is
        // created from the returned instance. Each repository build calls create again.
        val bitesService = get<Retrofit>(Retrofit::class, null) { org.koin.core.parameter.parametersOf(sessionUrl) }.create(BitesService::class.java)
        // The URL and the language both come from the single AppSettings instance fetched above.
        BitesRepository(
            bitePageDtoMapper = get(BitePageDtoMapper::class, null, null),
            biteListDtoParser = get(BiteListDtoParser::class, null, null),
            bitesService = bitesService,
            ioScheduler = get(Scheduler::class, org.koin.core.qualifier.named("ioScheduler"), null),
            language = appSettings.language,
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // There are no defaults, so callers must request this with parametersOf(metadata,
    // navigationController) in that order, as the view model definition below does. A lookup
    // without parameters fails when the lambda destructures them.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, CydeVoPresenter::class, null, { (cydeVoMetadata: CydeVoMetadata, navigationController: NavigationController) ->
        CydeVoPresenter(
            cydeVoVideoTracker = get(BiteVideoTracker::class, null, null),
            computationScheduler = get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null),
            metadata = cydeVoMetadata,
            navigationController = navigationController,
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Needs the qualifier "uiScheduler". The Scheduler lookups are told apart only by these name
    // strings, so a typo selects a different or missing binding.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, BitesControlsViewModelFactory::class, null, { _ ->
        BitesControlsViewModelFactory(
            uiScheduler = get(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null)
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Combines error-code mapping with resource lookup. Both dependencies are bound outside this
    // module.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, CydeVoErrorMapper::class, null, { _ ->
        CydeVoErrorMapper(
            errorCodeMapper = get(ErrorCodeMapper::class, null, null),
            resourcesProvider = get(ResourceProvider::class, null, null)
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Gathers the controls factory, error mapper, manifest URL provider, captions fetcher, image
    // URL builder, widget presenter factory and both schedulers. The dependencies defined here are
    // factories, so every lookup rebuilds that whole subtree.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, CydeVoViewModelFactory::class, null, { _ ->
        CydeVoViewModelFactory(
            cydeVoControlsViewModelFactory = get(BitesControlsViewModelFactory::class, null, null),
            cydeVoErrorLayoutProvider = get(CydeVoErrorMapper::class, null, null),
            cydeVoVideoUrlProvider = get(JwPlayerManifestUrlProvider::class, null, null),
            computationScheduler = get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null),
            fetchCaptionsCueModelsByVideoIdUseCase = get(CaptionsFetcher::class, null, null),
            imageUrlProvider = get(ImageUrlBuilder::class, null, null),
            uiScheduler = get(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null),
            widgetViewModelFactory = get(WidgetPresenterFactory::class, null, null),
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Singleton kind: the first lookup builds the store and caches it, and every later lookup,
    // including each CydeVoPagingSource, receives that same object.
    indexPrimaryType(SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, AdListStore::class, null, { _ ->
        AdListStore()
    }, org.koin.core.definition.Kind.Singleton, emptyList())))

    // Starts the share chain CydeVoShareText, CydeVoShareUrlProvider, CydeVoUrmParametersProvider,
    // ShareChannels.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, CydeVoShareText::class, null, { _ ->
        CydeVoShareText(
            cydeVoShareUrlProvider = get(CydeVoShareUrlProvider::class, null, null)
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // The base URL is read from AppSettings each time a provider is created, so it is not cached
    // across instances.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, CydeVoShareUrlProvider::class, null, { _ ->
        CydeVoShareUrlProvider(
            cydeVoUrmParametersProvider = get(CydeVoUrmParametersProvider::class, null, null),
            shareBaseUrl = get<AppSettings>(AppSettings::class, null, null).sessionsFlow
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // The parameters provider takes its values from the ShareChannels binding.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, CydeVoUrmParametersProvider::class, null, { _ ->
        CydeVoUrmParametersProvider(
            utmValuesProvider = get(ShareChannels::class, null, null)
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Built with no arguments. The view model factory above depends on it as its video URL
    // provider.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, JwPlayerManifestUrlProvider::class, null, { _ ->
        JwPlayerManifestUrlProvider()
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Combines a cue source with the media repository. The view model factory above receives it as
    // its captions use case.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, CaptionsFetcher::class, null, { _ ->
        CaptionsFetcher(
            fetchCaptionsCueModelsUseCase = get(CaptionsCueSource::class, null, null),
            mediaRepository = get(MediaRepository::class, null, null)
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // Wraps the shared Tracker binding. The presenter definition receives a fresh one on each
    // build.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, BiteVideoTracker::class, null, { _ ->
        BiteVideoTracker(
            tracker = get(Tracker::class, null, null)
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // The adapter only needs a widget view factory. Nothing else in this module depends on it.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, CydeVoAdapter::class, null, { _ ->
        CydeVoAdapter(
            widgetViewFactory = get(WidgetViewFactory::class, null, null)
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))

    // View model scoped to the fastlane fragment
    val scopeQualifier = org.koin.core.qualifier.TypeQualifier(CydeVoFragment::class)
    // ScopeDSL ties the view model definition below to the scope named by CydeVoFragment's class.
    // Its scopeQualifier is read back when that definition is built.
    val scopeDsl = org.koin.dsl.ScopeDSL(scopeQualifier, this)
    // The three parameters are destructured by position, so callers must pass metadata, article id
    // and widget id in exactly this order. Because both ids are Strings or untyped at the call
    // site, a swap would not fail to compile.
    val viewModelDefinition = org.koin.core.definition.BeanDefinition(scopeDsl.scopeQualifier, cydevo.presenter.CydeVoViewModel::class, null, { (cydeVoMetadata: CydeVoMetadata, articleId: String, widgetId: String?) ->
        val navigationController: NavigationController = get(NavigationController::class, null, null)
        // Built inline rather than registered, so every view model gets its own paging source and
        // paging state.
        val pagingSource = CydeVoPagingSource(
            cydeVoFirstPageRepository = get(AdListStore::class, null, null),
            bitesRemoteDataSource = get(BitesRepository::class, null, null),
            computationScheduler = get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null),
            sourceArticleId = articleId,
            sourceWidgetId = widgetId
        )
        // PageLoader wraps this view model's own paging source and is handed the computation
        // scheduler alongside it.
        val pagingLoader = PageLoader(
            computationScheduler = get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null),
            pagingSource = pagingSource
        )
        // The presenter is requested with the metadata and the same navigationController instance
        // that the view model receives, matching the presenter definition's parameter order.
        // articleId goes both into the paging source and into sourceArticleId here.
        cydevo.presenter.CydeVoViewModel(
            cydeVoController = get(CydeVoPresenter::class, null) { org.koin.core.parameter.parametersOf(cydeVoMetadata, navigationController) },
            cydeVoErrorLayoutProvider = get(CydeVoErrorMapper::class, null, null),
            cydeVoItemViewModelFactory = get(CydeVoViewModelFactory::class, null, null),
            computationScheduler = get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null),
            navigationController = navigationController,
            pager = pagingLoader,
            playerViewModel = get(PlayerViewModel::class, null, null),
            preference = get(AppPreferences::class, null, null),
            shareMessageProvider = get(CydeVoShareText::class, null, null),
            shareUrlProvider = get(CydeVoShareUrlProvider::class, null, null),
            sourceArticleId = articleId,
            uiScheduler = get(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null),
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())
    // The view model definition carries the fragment scope's key, not the root one. It is
    // reachable only through that scope.
    indexPrimaryType(FactoryInstanceFactory(viewModelDefinition))
    // Adding the qualifier to the module's scope set makes the container register the fragment
    // scope when this module loads. Indexing the definition alone only stores it.
    this.scopes.add(scopeQualifier)

    // A factory, so each view model build above gets its own PlayerViewModel. It is defined after
    // its user, which works because lookups happen only when the lambdas run.
    indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, PlayerViewModel::class, null, { _ ->
        PlayerViewModel(
            computationScheduler = get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null),
            uiScheduler = get(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null)
        )
    }, org.koin.core.definition.Kind.Factory, emptyList())))
}
