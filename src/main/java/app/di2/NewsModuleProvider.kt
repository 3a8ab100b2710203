@file:JvmName("NewsModuleProvider")

package app.di2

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
import bites.data.BitesRepository
import bites.share.CydeVoErrorMapper
import bites.share.CydeVoShareText
import bites.share.CydeVoShareUrlProvider
import bites.share.CydeVoUrmParametersProvider
import bites.share.JwPlayerManifestUrlProvider
import cydevo.CydeVoAdapter
import cydevo.analytics.BiteVideoTracker
import cydevo.analytics.Tracker
import cydevo.media.MediaRepository
import cydevo.presenter.CydeVoPresenter
import taltevel.NavigationController
import cydevo.presenter.CydeVoFragment
import cydevo.ui.CydeVoViewModel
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
 * Definitions may reference each other in any order here, since each lookup happens inside its
 * lambda when the instance is built, not at registration.
 */
fun newsModule(): ro0.a_2 = xo0.b_2.b {

    ro0.b_2.a(this.a(), no0.a_2(b(), BiteDtoMapper::class, null, { _ ->
        BiteDtoMapper(i(BiteVideoDtoMapper::class, null, null), i(ImageDtoMapper::class, null, null))
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), ArticleParser::class, null, { _ ->
        ArticleParser(i(BiteVideoDtoParser::class, null, null), i(ImageDtoParser::class, null, null))
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), BitePageDtoMapper::class, null, { _ ->
        BitePageDtoMapper(i(BiteDtoMapper::class, null, null))
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), BiteListDtoParser::class, null, { _ ->
        BiteListDtoParser(i(ArticleParser::class, null, null))
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), BiteVideoDtoMapper::class, null, { _ ->
        BiteVideoDtoMapper(i(DurationMapper::class, null, null))
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), BiteVideoDtoParser::class, null, { _ ->
        BiteVideoDtoParser()
    }, no0.e_2.Factory, emptyList(), e(false)))

    // The language is also taken from the same AppSettings snapshot as the session URL.
    ro0.b_2.a(this.a(), no0.a_2(b(), BitesRepository::class, null, { _ ->
        val appSettings: AppSettings = i(AppSettings::class, null, null)
        // The sessions value is turned into a string once, when the repository is built. A later
        // change in AppSettings reaches only repositories created afterwards.
        val sessionUrl = appSettings.sessions.toString()
        // The session URL is passed as a parameter to the Retrofit lookup. The BitesService is
        // created anew each time this Factory definition runs.
        val bitesService = i<Retrofit>(Retrofit::class, null) { so0.b_2.b(sessionUrl) }.create(BitesService::class.java)
        BitesRepository(
            bitePageDtoMapper = i(BitePageDtoMapper::class, null, null),
            biteListDtoParser = i(BiteListDtoParser::class, null, null),
            bitesService = bitesService,
            ioScheduler = i(Scheduler::class, to0.b_2.b("ioScheduler"), null),
            language = appSettings.language,
        )
    }, no0.e_2.Factory, emptyList(), e(false)))

    // Takes two runtime parameters that the view model definition supplies. Resolving this without
    // them leaves the destructuring with nothing to unpack.
    ro0.b_2.a(this.a(), no0.a_2(b(), CydeVoPresenter::class, null, { (cydeVoMetadata: CydeVoMetadata, navigationController: NavigationController) ->
        CydeVoPresenter(
            cydeVoTracker = i(BiteVideoTracker::class, null, null),
            computationScheduler = i(Scheduler::class, to0.b_2.b("computationScheduler"), null),
            cydeVoMetadata = cydeVoMetadata,
            navigationController = navigationController,
        )
    }, no0.e_2.Factory, emptyList(), e(false)))

    // Needs the qualifier "uiScheduler". The Scheduler lookups are told apart only by these name
    // strings, so a typo selects a different or missing binding.
    ro0.b_2.a(this.a(), no0.a_2(b(), BitesControlsViewModelFactory::class, null, { _ ->
        BitesControlsViewModelFactory(
            uiScheduler = i(Scheduler::class, to0.b_2.b("uiScheduler"), null)
        )
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), CydeVoErrorMapper::class, null, { _ ->
        CydeVoErrorMapper(
            errorCodeMapper = i(ErrorCodeMapper::class, null, null),
            resourceProvider = i(ResourceProvider::class, null, null)
        )
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), CydeVoViewModelFactory::class, null, { _ ->
        CydeVoViewModelFactory(
            bitesControlsViewModelFactory = i(BitesControlsViewModelFactory::class, null, null),
            cydeVoErrorMapper = i(CydeVoErrorMapper::class, null, null),
            jwPlayerManifestUrlProvider = i(JwPlayerManifestUrlProvider::class, null, null),
            computationScheduler = i(Scheduler::class, to0.b_2.b("computationScheduler"), null),
            captionsFetcher = i(CaptionsFetcher::class, null, null),
            imageUrlBuilder = i(ImageUrlBuilder::class, null, null),
            uiScheduler = i(Scheduler::class, to0.b_2.b("uiScheduler"), null),
            widgetPresenterFactory = i(WidgetPresenterFactory::class, null, null),
        )
    }, no0.e_2.Factory, emptyList(), e(false)))

    // This is the only definition here registered as Single rather than Factory. Every paging
    // source therefore reads from the same AdListStore.
    ro0.b_2.a(this.a(), no0.a_2(b(), AdListStore::class, null, { _ ->
        AdListStore()
    }, no0.e_2.Single, emptyList(), e(false, false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), CydeVoShareText::class, null, { _ ->
        CydeVoShareText(
            cydeVoShareUrlProvider = i(CydeVoShareUrlProvider::class, null, null)
        )
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), CydeVoShareUrlProvider::class, null, { _ ->
        CydeVoShareUrlProvider(
            urmParametersProvider = i(CydeVoUrmParametersProvider::class, null, null),
            sessionFlow = i<AppSettings>(AppSettings::class, null, null).sessionsFlow
        )
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), CydeVoUrmParametersProvider::class, null, { _ ->
        CydeVoUrmParametersProvider(
            channels = i(ShareChannels::class, null, null)
        )
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), JwPlayerManifestUrlProvider::class, null, { _ ->
        JwPlayerManifestUrlProvider()
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), CaptionsFetcher::class, null, { _ ->
        CaptionsFetcher(
            captionsCueSource = i(CaptionsCueSource::class, null, null),
            mediaRepository = i(MediaRepository::class, null, null)
        )
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), BiteVideoTracker::class, null, { _ ->
        BiteVideoTracker(
            tracker = i(Tracker::class, null, null)
        )
    }, no0.e_2.Factory, emptyList(), e(false)))

    ro0.b_2.a(this.a(), no0.a_2(b(), CydeVoAdapter::class, null, { _ ->
        CydeVoAdapter(
            widgetViewFactory = i(WidgetViewFactory::class, null, null)
        )
    }, no0.e_2.Factory, emptyList(), e(false)))

    // View model scoped to the fastlane fragment
    val scopeQualifier = to0.d_2(CydeVoFragment::class)
    val scopeDsl = xo0.c_2(scopeQualifier, this.a())
    // The three parameters are destructured by position, so callers must pass metadata, widget id
    // and article ids in exactly this order. Because all three are Strings or untyped at the call
    // site, a swap would not fail to compile.
    val viewModelDefinition = no0.a_2(scopeDsl.b(), CydeVoViewModel::class, null, { (cydeVoMetadata: CydeVoMetadata, widgetId: String, articleIds: String) ->
        val navigationController: NavigationController = i(NavigationController::class, null, null)
        // Built inline rather than registered, so every view model gets its own paging source and
        // paging state. The widget id doubles as the source URL here and as sourceWidgetId below.
        val pagingSource = CydeVoPagingSource(
            adStore = i(AdListStore::class, null, null),
            articleService = i(BitesRepository::class, null, null),
            computationScheduler = i(Scheduler::class, to0.b_2.b("computationScheduler"), null),
            sourceUrl = widgetId,
            articleIds = articleIds
        )
        val pagingLoader = PageLoader(
            scheduler = i(Scheduler::class, to0.b_2.b("computationScheduler"), null),
            pagingSource = pagingSource
        )
        CydeVoViewModel(
            cydeVoPresenter = i(CydeVoPresenter::class, null) { so0.b_2.b(cydeVoMetadata, navigationController) },
            errorLayoutMapper = i(CydeVoErrorMapper::class, null, null),
            factory = i(CydeVoViewModelFactory::class, null, null),
            computationScheduler = i(Scheduler::class, to0.b_2.b("computationScheduler"), null),
            navigationController = navigationController,
            pagingLoader = pagingLoader,
            playerManager = i(PlayerViewModel::class, null, null),
            preferencesManager = i(AppPreferences::class, null, null),
            shareText = i(CydeVoShareText::class, null, null),
            shareUrlProvider = i(CydeVoShareUrlProvider::class, null, null),
            sourceWidgetId = widgetId,
            uiScheduler = i(Scheduler::class, to0.b_2.b("uiScheduler"), null),
        )
    }, no0.e_2.Factory, emptyList(), no0.f_2(false, false))
    // The view model definition is added to the fragment scope's collection, not the module's
    // top-level one. It is reachable only through that scope.
    ro0.b_2.a(scopeDsl.a(), viewModelDefinition)
    fo0.a_2.a(viewModelDefinition)
    // The scope qualifier is recorded on the module after its definition has been added.
    this.c().add(scopeQualifier)

    ro0.b_2.a(this.a(), no0.a_2(b(), PlayerViewModel::class, null, { _ ->
        PlayerViewModel(
            computationScheduler = i(Scheduler::class, to0.b_2.b("computationScheduler"), null),
            uiScheduler = i(Scheduler::class, to0.b_2.b("uiScheduler"), null)
        )
    }, no0.e_2.Factory, emptyList(), e(false)))
}
