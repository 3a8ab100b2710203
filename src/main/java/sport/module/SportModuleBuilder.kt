/*
 * Builds the sport feature's Koin definitions by hand: each class gets a BeanDefinition wrapped in
 * a FactoryInstanceFactory and indexed straight into a Module, instead of going through the
 * factory DSL. The file-level opt-in covers the Koin calls marked internal that this manual
 * registration uses. sportModule calls SportModuleBuilder on the Module being built, and invoke
 * passes it to declareDefinitions, which adds one factory per class. No creation lambda runs
 * during registration, so nothing is built until a type is resolved, and each lookup then rebuilds
 * the whole chain of definitions beneath it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package sport.module

import org.koin.core.instance.FactoryInstanceFactory
import app.koin.rootScopeQualifier
import article.meta.ArticleMetadata
import app.carousel.CarouselItemDecoration
import ch.blick.news.widgets.widgets.sport.data.event.datasource.remote.SportEventService
import ch.blick.news.widgets.widgets.sport.table.data.datasource.remote.WelriTorRemoteService
import app.daltatix.ui.DaltaTixEventViewModelCreator as CommentingRepository
import app.daltatix.ui.DaltaTixEventLargeViewFactory as CommentingSectionFactory
import app.liveeventfactory.LiveEventViewFactory
import app.format.DateFormatter
import util.parsing.DateParser
import io.reactivex.rxjava3.core.Scheduler
import grid.GridHandler
import ui.item.ItemViewFactory
import app.sport.liveevent.LiveEventMediumViewFactory
import app.sport.liveevent.DaltaTixEventViewModelFactory
import sport.liveevent.xsmall.DaltaTixEventXSmallViewFactory
import sport.liveevent.xsmall.DaltaTixEventXSmallViewModelFactory
import adapter.SportRelatedMatchesItemDecoration as PellaLiaListMapper
import adapter.SportRelatedMatchesAdapter as PellaLiaListViewFactory
import sport.relatedmatches.PellaLiaTileMapper
import sport.relatedmatches.PellaLiaTileViewFactory
import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import retrofit2.Retrofit
import rennobex.ScoreboardMapper
import app.sport.scoreboard.ScoreboardLayoutMapper
import app.scoreboard.tennis.ScoreboardMapper as ScoreboardTeaserMapper
import ui.scoreboard.ModelLayoutResolver
import ui.scoreboard.ScoreboardViewFactory
import sportevent.SportEventModelFetcher as SportEventListRepository
import app.torteza.SportEventRepository
import sport.label.DateModelFormatter
import sport.label.F1LabelFormatter
import sport.label.SportEventDateModelMapper
import sport.label.TeaserLabelMapper
import app.sport.parser.SportEventDateModelParser
import app.sport.parser.SportEventParsers
import app.sport.event.SportEventRemoteDataSource
import sportliveeventfactory.DaltaTixEventItemViewFactory as BriveLixFactory
import app.daltatix.factory.DaltaTixEventSmallViewModelFactory as BriveLixViewModelFactory
import welritor.WelriTorEmptyStandingsModelFactory
import welritor.WelriTorStandingViewModelFactory
import callevo.WelriTorStandingsRepository
import sport.viewmodel.factory.SportViewModelFactory
import welritor.StandingsRepository
import app.standings.StandingsParser
import standings.table.StandingsTableBuilder
import app.brivelix.BriveLixMapper

/**
 * Implementing the function type (Module) -> Unit lets the object be called directly as
 * SportModuleBuilder(module), which is how sportModule hands over the Module that module { } is
 * building. The object holds no state, so each call only adds definitions to the Module it
 * receives.
 */
internal object SportModuleBuilder : (org.koin.core.module.Module) -> Unit {

    /**
     * This is the only way in, because declareDefinitions is private; all registration goes
     * through this call.
     */
    override fun invoke(module: org.koin.core.module.Module) {
        module.declareDefinitions()
    }

    // Every definition is registered as a factory in the module's root scope.
    @Suppress("LongMethod")
    private fun org.koin.core.module.Module.declareDefinitions() {
        // Each registration passes the root scope, the bound class, no qualifier, the creating
        // lambda, the Factory kind, no secondary types, indexed through a FactoryInstanceFactory; the Factory kind means every
        // lookup runs the lambda again and gets a new instance.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                F1LabelFormatter::class,
                null,
                {
                    // DateModelFormatter is declared further down, yet resolving it here works:
                    // the lambda runs only at lookup time, not while declareDefinitions runs, so
                    // the order of declarations in this method does not matter.
                    F1LabelFormatter(
                            resourcesProvider = get<ResourceProvider>(ResourceProvider::class, null, null),
                            sportEventDateModelFormatter = get<DateModelFormatter>(DateModelFormatter::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // ScoreboardLayoutMapper, ScoreboardMapper, GridHandler, BriveLixMapper and
        // ScoreboardTeaserMapper below all resolve this mapper, and each of the five gets its own
        // new instance because this is a factory.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                TeaserLabelMapper::class,
                null,
                {
                    // Only the language value is taken from ArticleMetadata, and it is read once
                    // at construction, so a mapper keeps the language that was current when it was
                    // built.
                    TeaserLabelMapper(
                            language = get<ArticleMetadata>(ArticleMetadata::class, null, null).language,
                            resourcesProvider = get<ResourceProvider>(ResourceProvider::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // It has no constructor arguments, and no other definition in this builder resolves it, so
        // it is reached only by direct lookups of SportEventParsers.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                SportEventParsers::class,
                null,
                { SportEventParsers() },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // SportViewModelFactory resolves this as its sportEventDateParser argument, so each
        // SportViewModelFactory gets its own parser.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                SportEventDateModelParser::class,
                null,
                {
                    SportEventDateModelParser()
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // SportEventRemoteDataSource receives this under the parameter name
        // sportEventModelParserFactory, which places it in the event-loading chain.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                SportViewModelFactory::class,
                null,
                {
                    // Each instance pairs the article language, read at creation, with a new
                    // SportEventDateModelParser.
                    SportViewModelFactory(
                            language = get<ArticleMetadata>(ArticleMetadata::class, null, null).language,
                            sportEventDateParser = get<SportEventDateModelParser>(SportEventDateModelParser::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // This is a two-level chain: DateModelFormatter needs SportEventDateModelMapper, which
        // needs DateParser. Neither DateFormatter nor DateParser is declared in this builder, so
        // both must be resolvable from the root scope when this lambda runs, or the lookup fails.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                DateModelFormatter::class,
                null,
                {
                    // F1LabelFormatter and PellaLiaTileMapper both resolve this, so resolving
                    // either of them also builds a new SportEventDateModelMapper and looks up a
                    // DateParser.
                    DateModelFormatter(
                            dateFormatter = get<DateFormatter>(DateFormatter::class, null, null),
                            sportEventDateModelMapper = get<SportEventDateModelMapper>(SportEventDateModelMapper::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                SportEventDateModelMapper::class,
                null,
                {
                    // The only dependency is DateParser, passed by name as dateParser.
                    SportEventDateModelMapper(
                            dateParser = get<DateParser>(DateParser::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // No class is constructed directly here: the lambda asks a Retrofit instance for an
        // implementation of the SportEventService interface.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                SportEventService::class,
                null,
                {
                    // The trailing lambda passed to get supplies the article's url as the
                    // injection parameter for the Retrofit definition. ArticleMetadata is
                    // therefore read only when Retrofit is resolved. Retrofit.create then returns
                    // a generated proxy that implements SportEventService.
                    get<Retrofit>(Retrofit::class, null) { org.koin.core.parameter.parametersOf(get<ArticleMetadata>(ArticleMetadata::class, null, null).url) }
                            .create(SportEventService::class.java)
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // This is the middle of the event chain: it combines the service with the parsing factory
        // and is resolved only by SportEventRepository in this builder.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                SportEventRemoteDataSource::class,
                null,
                {
                    // Network work runs on the scheduler qualified "ioScheduler"; resolving fails
                    // if no Scheduler with that exact qualifier is registered.
                    SportEventRemoteDataSource(
                            ioScheduler = get<Scheduler>(Scheduler::class, org.koin.core.qualifier.named("ioScheduler"), null),
                            sportEventService = get<SportEventService>(SportEventService::class, null, null),
                            sportEventModelParserFactory = get<SportViewModelFactory>(SportViewModelFactory::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // The whole ArticleMetadata object is passed as widgetConfiguration here, not a single
        // field of it as in most other definitions.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                SportEventRepository::class,
                null,
                {
                    // Worked trace: one lookup creates this repository, a
                    // SportEventRemoteDataSource, a SportEventService proxy, a
                    // SportViewModelFactory and a SportEventDateModelParser, which is five objects
                    // from this builder. Along the way it resolves ArticleMetadata three times
                    // (url, language and widgetConfiguration), plus one Scheduler and one
                    // Retrofit.
                    SportEventRepository(
                            sportEventRemoteDataSource = get<SportEventRemoteDataSource>(SportEventRemoteDataSource::class, null, null),
                            widgetConfiguration = get<ArticleMetadata>(ArticleMetadata::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // CommentingSectionFactory is an import alias for DaltaTixEventLargeViewFactory. This is
        // the only definition with a secondary type: after indexPrimaryType, indexSecondaryTypes
        // also maps it under LiveEventViewFactory. A LiveEventViewFactory lookup then returns a
        // new DaltaTixEventLargeViewFactory cast to that type, so the class has to be a
        // LiveEventViewFactory. The definition is built first so that both index calls share one
        // factory.
        FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                CommentingSectionFactory::class,
                null,
                {
                    CommentingSectionFactory()
                },
                org.koin.core.definition.Kind.Factory,
                listOf(LiveEventViewFactory::class),
        )).let { indexPrimaryType(it); indexSecondaryTypes(it) }

        // CommentingRepository is an import alias for DaltaTixEventViewModelCreator, so the
        // definition is keyed by that class and a lookup by its real name finds it.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                CommentingRepository::class,
                null,
                {
                    // Results are delivered on the "uiScheduler" Scheduler while image URLs and
                    // resources come from shared providers outside this module.
                    CommentingRepository(
                            imageUrlProvider = get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resourcesProvider = get<ResourceProvider>(ResourceProvider::class, null, null),
                            uiScheduler = get<Scheduler>(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null),
                            widgetConfiguration = get<ArticleMetadata>(ArticleMetadata::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // It is registered only under its own class; unlike the large view factory, this builder
        // does not map it to LiveEventViewFactory.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                LiveEventMediumViewFactory::class,
                null,
                { LiveEventMediumViewFactory() },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // The arguments are passed by position: the image URL builder first, then the Scheduler
        // qualified uiScheduler. Any change to the constructor's parameter order must be matched
        // here.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                DaltaTixEventViewModelFactory::class,
                null,
                {
                    DaltaTixEventViewModelFactory(
                            get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            get<Scheduler>(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // BriveLixFactory is an import alias for DaltaTixEventItemViewFactory, which is created
        // with no dependencies.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                BriveLixFactory::class,
                null,
                {
                    BriveLixFactory()
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // BriveLixViewModelFactory is an import alias for DaltaTixEventSmallViewModelFactory.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                BriveLixViewModelFactory::class,
                null,
                {
                    // Same positional pair as the live event view model factory: image URL
                    // builder, then the "uiScheduler" Scheduler.
                    BriveLixViewModelFactory(
                            get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            get<Scheduler>(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // The xsmall view factory and its view model factory are registered separately; the view
        // factory needs nothing.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                DaltaTixEventXSmallViewFactory::class,
                null,
                { DaltaTixEventXSmallViewFactory() },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // It takes the same image URL builder and uiScheduler pair, in the same order, as the
        // other event view model factories.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                DaltaTixEventXSmallViewModelFactory::class,
                null,
                {
                    DaltaTixEventXSmallViewModelFactory(
                            get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            get<Scheduler>(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                CarouselItemDecoration::class,
                null,
                {
                    // It needs only ResourceProvider, passed by the name resources, and each
                    // lookup gives a new decoration.
                    CarouselItemDecoration(
                            resources = get<ResourceProvider>(ResourceProvider::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // The single ImageUrlBuilder is passed by position.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                ItemViewFactory::class,
                null,
                { ItemViewFactory(get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null)) },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // PellaLiaListViewFactory is an import alias for SportRelatedMatchesAdapter. Each one gets
        // its own PellaLiaTileViewFactory, which is declared further down and resolved only when
        // this lambda runs.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                PellaLiaListViewFactory::class,
                null,
                {
                    PellaLiaListViewFactory(
                            pellaLiaTileViewFactory = get<PellaLiaTileViewFactory>(PellaLiaTileViewFactory::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // PellaLiaListMapper is an import alias for SportRelatedMatchesItemDecoration, built from
        // ResourceProvider alone.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                PellaLiaListMapper::class,
                null,
                {
                    PellaLiaListMapper(
                            resourcesProvider = get<ResourceProvider>(ResourceProvider::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                PellaLiaTileViewFactory::class,
                null,
                {
                    // Has no dependencies and is used by PellaLiaListViewFactory.
                    PellaLiaTileViewFactory()
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // Because it takes DateModelFormatter, each lookup also builds a new DateModelFormatter
        // and SportEventDateModelMapper and resolves DateFormatter and DateParser.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                PellaLiaTileMapper::class,
                null,
                {
                    PellaLiaTileMapper(
                            imageUrlProvider = get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resourcesProvider = get<ResourceProvider>(ResourceProvider::class, null, null),
                            sportEventDateModelFormatter = get<DateModelFormatter>(DateModelFormatter::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // SportEventListRepository is an import alias for SportEventModelFetcher. It sits at the
        // top of the event chain, so one lookup builds six objects from this builder: itself plus
        // the five traced under SportEventRepository.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                SportEventListRepository::class,
                null,
                {
                    // Works on the "computationScheduler" Scheduler, a different qualifier from the I/O
                    // and UI schedulers used elsewhere in this module.
                    SportEventListRepository(
                            computationScheduler = get<Scheduler>(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null),
                            sportEventRepository = get<SportEventRepository>(SportEventRepository::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // ScoreboardLayoutMapper, BriveLixMapper and ScoreboardTeaserMapper take the same three
        // named arguments, with TeaserLabelMapper passed as briveLixLabelLayoutProvider.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                ScoreboardLayoutMapper::class,
                null,
                {
                    ScoreboardLayoutMapper(
                            imageUrlProvider = get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resourcesProvider = get<ResourceProvider>(ResourceProvider::class, null, null),
                            briveLixLabelLayoutProvider = get<TeaserLabelMapper>(TeaserLabelMapper::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // This is rennobex.ScoreboardMapper, a different class from the ScoreboardMapper imported
        // as ScoreboardTeaserMapper, so the two have separate keys. Unlike its neighbours, it
        // takes no ResourceProvider.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                ScoreboardMapper::class,
                null,
                {
                    ScoreboardMapper(
                            imageUrlProvider = get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            briveLixLabelLayoutProvider = get<TeaserLabelMapper>(TeaserLabelMapper::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // It is created with no arguments, and nothing in this builder depends on it.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                ModelLayoutResolver::class,
                null,
                { ModelLayoutResolver() },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // It receives the whole ArticleMetadata rather than only its language or url, together
        // with the image, resource and label providers. Its parameter names differ from the
        // scoreboard mappers' names.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                GridHandler::class,
                null,
                {
                    GridHandler(articleMetadata = get<ArticleMetadata>(ArticleMetadata::class, null, null),
                            imageUrlBuilder = get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resourceProvider = get<ResourceProvider>(ResourceProvider::class, null, null),
                            labelMapper = get<TeaserLabelMapper>(TeaserLabelMapper::class, null, null))
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                BriveLixMapper::class,
                null,
                {
                    // It takes the same three dependencies under the same names as
                    // ScoreboardLayoutMapper.
                    BriveLixMapper(imageUrlProvider = get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resourcesProvider = get<ResourceProvider>(ResourceProvider::class, null, null),
                            briveLixLabelLayoutProvider = get<TeaserLabelMapper>(TeaserLabelMapper::class, null, null))
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // ScoreboardTeaserMapper is an import alias for app.scoreboard.tennis.ScoreboardMapper, so
        // its key does not clash with the rennobex ScoreboardMapper registered above.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                ScoreboardTeaserMapper::class,
                null,
                {
                    ScoreboardTeaserMapper(imageUrlProvider = get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            resourcesProvider = get<ResourceProvider>(ResourceProvider::class, null, null),
                            briveLixLabelLayoutProvider = get<TeaserLabelMapper>(TeaserLabelMapper::class, null, null))
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // It is created with no arguments and is not resolved by any other definition here.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                ScoreboardViewFactory::class,
                null,
                { ScoreboardViewFactory() },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // It has no dependencies, and nothing in this builder resolves it.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                WelriTorEmptyStandingsModelFactory::class,
                null,
                {
                    WelriTorEmptyStandingsModelFactory()
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // No other definition in this builder depends on it, so only direct lookups create it.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                WelriTorStandingViewModelFactory::class,
                null,
                {
                    // Positional: image URL builder, then the "uiScheduler" Scheduler.
                    WelriTorStandingViewModelFactory(
                            get<ImageUrlBuilder>(ImageUrlBuilder::class, null, null),
                            get<Scheduler>(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // It is created with no arguments and not used by the standings definitions below.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                StandingsTableBuilder::class,
                null,
                {
                    StandingsTableBuilder()
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                StandingsParser::class,
                null,
                {
                    // Has no dependencies and is shared with WelriTorStandingsRepository through
                    // the graph.
                    StandingsParser()
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // The Retrofit lookup gets the article url parameter exactly as the SportEventService
        // definition does. The resulting WelriTorRemoteService is passed by position and never
        // registered, so no definition can resolve it on its own.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                WelriTorStandingsRepository::class,
                null,
                {
                    // Builds its own WelriTorRemoteService from a Retrofit created for the
                    // article URL, instead of using a registered service as the event path does.
                    WelriTorStandingsRepository(
                            get<Retrofit>(Retrofit::class, null) { org.koin.core.parameter.parametersOf(get<ArticleMetadata>(ArticleMetadata::class, null, null).url) }
                                    .create(WelriTorRemoteService::class.java),
                            get<StandingsParser>(StandingsParser::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))

        // Worked trace: one lookup builds a WelriTorStandingsRepository, a WelriTorRemoteService
        // proxy and a StandingsParser. It reads ArticleMetadata twice, once for the url given to
        // Retrofit and once for language.
        indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(
                rootScopeQualifier,
                StandingsRepository::class,
                null,
                {
                    // Loads on the "ioScheduler" Scheduler and keeps the article language read once when
                    // the repository is created.
                    StandingsRepository(
                            ioScheduler = get<Scheduler>(Scheduler::class, org.koin.core.qualifier.named("ioScheduler"), null),
                            welriTorRemoteDataSource = get<WelriTorStandingsRepository>(WelriTorStandingsRepository::class, null, null),
                            language = get<ArticleMetadata>(ArticleMetadata::class, null, null).language
                    )
                },
                org.koin.core.definition.Kind.Factory,
                emptyList(),
        )))
    }
}
