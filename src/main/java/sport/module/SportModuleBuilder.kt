package sport.module

import article.meta.ArticleMetadata
import app.carousel.CarouselItemDecoration
import ch.blick.news.widgets.widgets.sport.data.event.datasource.remote.SportEventService
import ch.blick.news.widgets.widgets.sport.table.data.datasource.remote.WelriTorRemoteService
import commenting.CommentingRepository
import commenting.CommentingSectionFactory
import app.format.DateFormatter
import util.parsing.DateParser
import io.reactivex.rxjava3.core.Scheduler
import grid.GridHandler
import ui.item.ItemViewFactory
import app.sport.liveevent.LiveEventMediumViewFactory
import app.sport.liveevent.DaltaTixEventViewModelFactory
import sport.liveevent.xsmall.DaltaTixEventXSmallViewFactory
import sport.liveevent.xsmall.DaltaTixEventXSmallViewModelFactory
import relatedmatcheslist.PellaLiaListMapper
import relatedmatcheslist.PellaLiaListViewFactory
import sport.pellalia.PellaLiaTileMapper
import sport.pellalia.PellaLiaTileViewFactory
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import retrofit2.Retrofit
import scoreboard.ScoreboardMapper
import app.sport.scoreboard.ScoreboardLayoutMapper
import scoreboardteaser.ScoreboardTeaserMapper
import ui.scoreboard.ModelLayoutResolver
import ui.scoreboard.ScoreboardViewFactory
import sporteventlist.SportEventListRepository
import app.torteza.SportEventRepository
import sport.label.DateModelFormatter
import sport.label.F1LabelFormatter
import sport.label.SportEventDateModelMapper
import sport.label.TeaserLabelMapper
import app.sport.parser.SportEventDateModelParser
import app.sport.parser.SportEventParsers
import sportremote.SportEventRemoteDataSource
import brivelix.BriveLixFactory
import brivelix.BriveLixViewModelFactory
import welritor.WelriTorEmptyStandingsModelFactory
import welritor.WelriTorStandingViewModelFactory
import callevo.WelriTorStandingsRepository
import sport.viewmodel.factory.SportViewModelFactory
import welritor.StandingsRepository
import app.standings.StandingsParser
import standings.table.StandingsTableBuilder
import app.brivelix.BriveLixMapper

/**
 * A stateless object used as the module's builder function, so the same instance can populate any
 * number of modules.
 */
internal object SportModuleBuilder : (ro0.a_2) -> Unit {

    /**
     * Called once per module built from sportModule; each call re-registers every definition below
     * on the given module.
     */
    override fun invoke(module: ro0.a_2) {
        module.declareDefinitions()
    }

    // Every definition is registered as a factory in the module's root scope.
    @Suppress("LongMethod")
    private fun ro0.a_2.declareDefinitions() {
        // Each registration passes the root scope, the bound class, no qualifier, the creating
        // lambda, the Factory kind, no secondary types and f(false); the Factory kind means every
        // lookup runs the lambda again and gets a new instance.
        ro0.a(a(), no0.a_2(
                b(),
                F1LabelFormatter::class,
                null,
                {
                    // Resolves ResourceProvider and DateModelFormatter each time a formatter is
                    // created, so a formatter always holds instances taken from the scope at that
                    // moment.
                    F1LabelFormatter(
                            resourceProvider = i<ResourceProvider>(ResourceProvider::class, null, null),
                            dateModelFormatter = i<DateModelFormatter>(DateModelFormatter::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                TeaserLabelMapper::class,
                null,
                {
                    // Only the language is read from ArticleMetadata, once at creation; a mapper
                    // keeps that value, so a later language change reaches only mappers created
                    // after it.
                    TeaserLabelMapper(
                            articleLanguage = i<ArticleMetadata>(ArticleMetadata::class, null, null).language,
                            resources = i<ResourceProvider>(ResourceProvider::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        // Takes no dependencies, so it can be created without anything else registered in the
        // scope.
        ro0.a(a(), no0.a_2(
                b(),
                SportEventParsers::class,
                null,
                { SportEventParsers() },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                SportEventDateModelParser::class,
                null,
                {
                    // Has no dependencies; SportViewModelFactory asks for it through the graph
                    // rather than building it directly.
                    SportEventDateModelParser()
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                SportViewModelFactory::class,
                null,
                {
                    // Captures the article language at creation, like TeaserLabelMapper, together
                    // with a freshly resolved date model parser.
                    SportViewModelFactory(
                            articleLanguage = i<ArticleMetadata>(ArticleMetadata::class, null, null).language,
                            sportEventDateModelParser = i<SportEventDateModelParser>(SportEventDateModelParser::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                DateModelFormatter::class,
                null,
                {
                    // Needs SportEventDateModelMapper, which is registered after this entry; order
                    // does not matter because lookups run lazily when an instance is requested,
                    // not while the module is declared.
                    DateModelFormatter(
                            dateFormatter = i<DateFormatter>(DateFormatter::class, null, null),
                            sportEventDateModelMapper = i<SportEventDateModelMapper>(SportEventDateModelMapper::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                SportEventDateModelMapper::class,
                null,
                {
                    // DateParser comes from outside this module and must be available in the scope
                    // where this mapper is resolved.
                    SportEventDateModelMapper(
                            dateParser = i<DateParser>(DateParser::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                SportEventService::class,
                null,
                {
                    // The Retrofit instance is requested with the article URL as its parameter, so
                    // the service targets the base address of the current article's metadata; a
                    // new service is built on every lookup.
                    i<Retrofit>(Retrofit::class, null) { so0.b(i<ArticleMetadata>(ArticleMetadata::class, null, null).url) }
                            .create(SportEventService::class.java)
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                SportEventRemoteDataSource::class,
                null,
                {
                    // Network work runs on the scheduler qualified "ioScheduler"; resolving fails
                    // if no Scheduler with that exact qualifier is registered.
                    SportEventRemoteDataSource(
                            ioScheduler = i<Scheduler>(Scheduler::class, to0.b("ioScheduler"), null),
                            sportEventService = i<SportEventService>(SportEventService::class, null, null),
                            factory = i<SportViewModelFactory>(SportViewModelFactory::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                SportEventRepository::class,
                null,
                {
                    // Combines the remote data source with the article metadata; each repository
                    // gets its own data source chain, since nothing here is shared.
                    SportEventRepository(
                            remoteDataSource = i<SportEventRemoteDataSource>(SportEventRemoteDataSource::class, null, null),
                            articleMetadata = i<ArticleMetadata>(ArticleMetadata::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                CommentingSectionFactory::class,
                null,
                {
                    // Has no dependencies and is created fresh per request.
                    CommentingSectionFactory()
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                CommentingRepository::class,
                null,
                {
                    // Results are delivered on the "uiScheduler" Scheduler while image URLs and
                    // resources come from shared providers outside this module.
                    CommentingRepository(
                            imageUrlBuilder = i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resources = i<ResourceProvider>(ResourceProvider::class, null, null),
                            uiScheduler = i<Scheduler>(Scheduler::class, to0.b("uiScheduler"), null),
                            articleMetadata = i<ArticleMetadata>(ArticleMetadata::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        // A plain view factory with no dependencies.
        ro0.a(a(), no0.a_2(
                b(),
                LiveEventMediumViewFactory::class,
                null,
                { LiveEventMediumViewFactory() },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                DaltaTixEventViewModelFactory::class,
                null,
                {
                    // Arguments are positional, so the order image URL builder first, UI scheduler
                    // second must match the constructor.
                    DaltaTixEventViewModelFactory(
                            i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            i<Scheduler>(Scheduler::class, to0.b("uiScheduler"), null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                BriveLixFactory::class,
                null,
                {
                    // Has no dependencies.
                    BriveLixFactory()
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                BriveLixViewModelFactory::class,
                null,
                {
                    // Same positional pair as the live event view model factory: image URL
                    // builder, then the "uiScheduler" Scheduler.
                    BriveLixViewModelFactory(
                            i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            i<Scheduler>(Scheduler::class, to0.b("uiScheduler"), null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        // A plain view factory with no dependencies.
        ro0.a(a(), no0.a_2(
                b(),
                DaltaTixEventXSmallViewFactory::class,
                null,
                { DaltaTixEventXSmallViewFactory() },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                DaltaTixEventXSmallViewModelFactory::class,
                null,
                {
                    // Positional arguments again; swapping them would not compile only if the
                    // constructor types differ.
                    DaltaTixEventXSmallViewModelFactory(
                            i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            i<Scheduler>(Scheduler::class, to0.b("uiScheduler"), null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                CarouselItemDecoration::class,
                null,
                {
                    // Spacing comes from ResourceProvider, so each decoration reflects the
                    // resources resolvable at creation.
                    CarouselItemDecoration(
                            resources = i<ResourceProvider>(ResourceProvider::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        // Receives the ImageUrlBuilder as its single positional argument.
        ro0.a(a(), no0.a_2(
                b(),
                ItemViewFactory::class,
                null,
                { ItemViewFactory(i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null)) },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                PellaLiaListViewFactory::class,
                null,
                {
                    // The tile view factory registered further down is resolved here, again
                    // relying on lazy lookup rather than declaration order.
                    PellaLiaListViewFactory(
                            pellaLiaTileViewFactory = i<PellaLiaTileViewFactory>(PellaLiaTileViewFactory::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                PellaLiaListMapper::class,
                null,
                {
                    // Only needs resources for its mapping.
                    PellaLiaListMapper(
                            resources = i<ResourceProvider>(ResourceProvider::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                PellaLiaTileViewFactory::class,
                null,
                {
                    // Has no dependencies and is used by PellaLiaListViewFactory.
                    PellaLiaTileViewFactory()
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                PellaLiaTileMapper::class,
                null,
                {
                    // Reuses DateModelFormatter, so match dates here follow the same formatting as
                    // the F1 labels.
                    PellaLiaTileMapper(
                            imageUrlBuilder = i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resources = i<ResourceProvider>(ResourceProvider::class, null, null),
                            dateModelFormatter = i<DateModelFormatter>(DateModelFormatter::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                SportEventListRepository::class,
                null,
                {
                    // Works on the "computationScheduler" Scheduler, a different qualifier from the I/O
                    // and UI schedulers used elsewhere in this module.
                    SportEventListRepository(
                            computationScheduler = i<Scheduler>(Scheduler::class, to0.b("computationScheduler"), null),
                            sportEventRepository = i<SportEventRepository>(SportEventRepository::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                ScoreboardLayoutMapper::class,
                null,
                {
                    // Each of the three dependencies is resolved separately, so every mapper gets
                    // its own TeaserLabelMapper with the language read at that moment.
                    ScoreboardLayoutMapper(
                            imageUrlBuilder = i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resourceProvider = i<ResourceProvider>(ResourceProvider::class, null, null),
                            teaserLabelMapper = i<TeaserLabelMapper>(TeaserLabelMapper::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                ScoreboardMapper::class,
                null,
                {
                    // Same as ScoreboardLayoutMapper but without ResourceProvider.
                    ScoreboardMapper(
                            imageUrlBuilder = i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            teaserLabelMapper = i<TeaserLabelMapper>(TeaserLabelMapper::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        // Has no dependencies.
        ro0.a(a(), no0.a_2(
                b(),
                ModelLayoutResolver::class,
                null,
                { ModelLayoutResolver() },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                GridHandler::class,
                null,
                {
                    // The only grid dependency that takes the whole ArticleMetadata rather than
                    // just its language or URL.
                    GridHandler(articleMetadata = i<ArticleMetadata>(ArticleMetadata::class, null, null),
                            imageUrlBuilder = i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resourceProvider = i<ResourceProvider>(ResourceProvider::class, null, null),
                            labelMapper = i<TeaserLabelMapper>(TeaserLabelMapper::class, null, null))
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                BriveLixMapper::class,
                null,
                {
                    // Gets a fresh TeaserLabelMapper per instance, as the scoreboard mappers do.
                    BriveLixMapper(imageUrlBuilder = i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resources = i<ResourceProvider>(ResourceProvider::class, null, null),
                            teaserLabelMapper = i<TeaserLabelMapper>(TeaserLabelMapper::class, null, null))
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                ScoreboardTeaserMapper::class,
                null,
                {
                    // Mirrors ScoreboardLayoutMapper's three dependencies under different
                    // parameter names.
                    ScoreboardTeaserMapper(imageUrlBuilder = i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resourceProvider = i<ResourceProvider>(ResourceProvider::class, null, null),
                            teaserLabelMapper = i<TeaserLabelMapper>(TeaserLabelMapper::class, null, null))
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        // A plain view factory with no dependencies.
        ro0.a(a(), no0.a_2(
                b(),
                ScoreboardViewFactory::class,
                null,
                { ScoreboardViewFactory() },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                WelriTorEmptyStandingsModelFactory::class,
                null,
                {
                    // Has no dependencies.
                    WelriTorEmptyStandingsModelFactory()
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                WelriTorStandingViewModelFactory::class,
                null,
                {
                    // Positional: image URL builder, then the "uiScheduler" Scheduler.
                    WelriTorStandingViewModelFactory(
                            i<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            i<Scheduler>(Scheduler::class, to0.b("uiScheduler"), null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                StandingsTableBuilder::class,
                null,
                {
                    // Has no dependencies.
                    StandingsTableBuilder()
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                StandingsParser::class,
                null,
                {
                    // Has no dependencies and is shared with WelriTorStandingsRepository through
                    // the graph.
                    StandingsParser()
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                WelriTorStandingsRepository::class,
                null,
                {
                    // Builds its own WelriTorRemoteService from a Retrofit created for the
                    // article URL, instead of using a registered service as the event path does.
                    WelriTorStandingsRepository(
                            i<Retrofit>(Retrofit::class, null) { so0.b(i<ArticleMetadata>(ArticleMetadata::class, null, null).url) }
                                    .create(WelriTorRemoteService::class.java),
                            i<StandingsParser>(StandingsParser::class, null, null)
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))

        ro0.a(a(), no0.a_2(
                b(),
                StandingsRepository::class,
                null,
                {
                    // Loads on the "ioScheduler" Scheduler and keeps the article language read once when
                    // the repository is created.
                    StandingsRepository(
                            ioScheduler = i<Scheduler>(Scheduler::class, to0.b("ioScheduler"), null),
                            welriTorStandingsRepository = i<WelriTorStandingsRepository>(WelriTorStandingsRepository::class, null, null),
                            language = i<ArticleMetadata>(ArticleMetadata::class, null, null).language
                    )
                },
                no0.e_2.Factory,
                emptyList(),
                f(false)
        ))
    }
}
