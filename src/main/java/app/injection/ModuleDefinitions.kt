/*
 * Builds the article screen's Koin object graph by constructing BeanDefinitions directly and
 * indexing each one under its primary type. Every definition is a factory, so each resolution runs
 * its lambda again and returns a new object. Most definitions live in the root scope.
 * ArticleViewModel is bound to the ArticleFragment scope and is the hub: its lambda creates
 * per-screen shared state (an event subject, a page metadata holder and a widget list subject) and
 * passes it as runtime parameters to the factory, subscriber, repository and coordinator
 * definitions it resolves. Several definitions read their parameters by index, so callers must
 * pass them in the order the lambdas read them.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.injection

import org.koin.core.instance.FactoryInstanceFactory
import app.koin.rootScopeQualifier
import ad.ActivateContextUseCase
import ad.ResetPlacementCounterUseCase
import analytics.ShareAnalytics
import app.article2.ArticleFragment
import app.article2.ArticleViewModel
import app.article3.ArticleViewFactory
import app.article3.ArticleViewModelFactory
import app.article4.BreadcrumbTextExtractor
import app.article4.BreadcrumbTextFormatter
import app.article5.CommentWidgetLoader as ArticleCommentsService
import app.article5.ArticlePageRepository
import app.article5.SolvaVoService as SolvaVoService2
import app.di18.PlayerHostDependencies
import app.feed.WidgetCoordinator
import app.hero.EmbedUrlProvider
import app.hero.UrlQueryParamsProvider
import app.layout.ArticleLayoutProvider
import app.links2.ReferenceParser
import app.mapper.CommentMapper
import app.mapper.PageMapper
import app.resources.ResourceProvider
import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import app.ui.nav.HasWidgetTracker
import app.ui.nav.MetadataHolder
import app.ui.nav.MetadataSource
import app.ui.nav.PageNavigator
import app.ui.nav.WidgetListViewModel
import app.widgets.WidgetPresenterFactory
import app.widgets.WidgetViewFactory
import article.share2.ArticleShareMessageBuilder
import article.share2.ArticleShareUrlProvider
import discussion.comments.CommentRepository
import app.feed.WidgetCoordinator as WidgetFeedLoader
import veldetec.ConsumeVeldeTecUseCase
import news.recommendation.ArticleRecommendationMapper
import piano.article.PianoEventSubscriber
import piano.experience.StartPianoExperienceUseCase
import piano.tracking.PianoEventTracker
import ralrafen.ProfileSource
import recommendations.SolvaVoRepository
import reporter.contenttip.di.contentTipModule
import kj.SkeletonRepository
import piano.inline.PianoContainerWidgetReplacementProvider
import tracking5.SolvaVoTracker
import tracking5.ArticleTracker
import app.sydano.AdWelcomeModelFactory
import widget.VideoPlaylistInjector
import widget.WidgetRecommendationsInjector

/**
 * Holds no state; defineModule is its only entry point and runs each time createModule is called.
 */
object ModuleDefinitions {
    /**
     * Fills the given module in place. It also loads two other modules into the global Koin
     * context as a side effect, so Koin must already be started when this runs.
     */
    fun defineModule(module: org.koin.core.module.Module) {
        // loadKoinModules acts at once on the global context, not on module. These two modules
        // become active when defineModule runs rather than when the returned module is loaded, and
        // a second run loads them again.
        org.koin.core.context.loadKoinModules(contentTipModule())
        org.koin.core.context.loadKoinModules(pelneto.di.createModule())

        // The root-scope pattern used throughout is BeanDefinition(scope, type, no qualifier,
        // lambda, Kind.Factory, no secondary types). Only a request for ArticleViewFactory itself
        // finds it, and each get builds a new one with a freshly resolved SydaNoLoader and
        // WidgetViewFactory.
        val articleViewFactoryDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, ArticleViewFactory::class, null, {
            ArticleViewFactory(get<lorbevik.SydaNoLoader>(lorbevik.SydaNoLoader::class, null, null), get<WidgetViewFactory>(WidgetViewFactory::class, null, null))
        }, org.koin.core.definition.Kind.Factory, emptyList())
        // Without this indexing call the definition would exist but get could never reach it.
        module.indexPrimaryType(FactoryInstanceFactory(articleViewFactoryDefinition))

        val layoutProviderDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, ArticleLayoutProvider::class, null, {
            ArticleLayoutProvider()
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(layoutProviderDefinition))

        // ArticlePageRepository's definition resolves this again, so each repository gets its own
        // PageMapper.
        val pageMapperDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, PageMapper::class, null, {
            PageMapper(get<AppComponents>(AppComponents::class, null, null), get<SkeletonRepository>(SkeletonRepository::class, null, null))
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(pageMapperDefinition))

        val breadcrumbExtractorDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, BreadcrumbTextExtractor::class, null, {
            BreadcrumbTextExtractor()
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(breadcrumbExtractorDefinition))

        val breadcrumbFormatterDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, BreadcrumbTextFormatter::class, null, {
            BreadcrumbTextFormatter()
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(breadcrumbFormatterDefinition))

        // WidgetPresenterFactory comes from the caller's parameter 0, not from the container, so a
        // get without parametersOf(presenterFactory) cannot be satisfied. ArticleViewModelFactory,
        // by contrast, resolves its own.
        val recommendationsInjectorDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, WidgetRecommendationsInjector::class, null, { parameters ->
            val factory = parameters.elementAt<WidgetPresenterFactory>(0, WidgetPresenterFactory::class)
            WidgetRecommendationsInjector(factory)
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(recommendationsInjectorDefinition))

        // Same contract as the recommendations injector: the caller supplies the
        // WidgetPresenterFactory as parameter 0.
        val playlistInjectorDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, VideoPlaylistInjector::class, null, { parameters ->
            val factory = parameters.elementAt<WidgetPresenterFactory>(0, WidgetPresenterFactory::class)
            VideoPlaylistInjector(factory)
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(playlistInjectorDefinition))

        val commentMapperDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, CommentMapper::class, null, {
            CommentMapper()
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(commentMapperDefinition))

        // Needs an ArticleSource as parameter 0 on every resolution. The view model definition
        // passes the source it resolved, so the repository and the LoadedPageMetadata holder work
        // from one source object.
        val pageRepositoryDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, ArticlePageRepository::class, null, { parameters ->
            val contextSource = parameters.elementAt<app.ui.nav.ArticleSource>(0, app.ui.nav.ArticleSource::class)
            val pageMapper = get<PageMapper>(PageMapper::class, null, null)
            // The named qualifier picks one of several Scheduler bindings. Every definition here
            // that wants the computation scheduler repeats this exact string.
            val name = org.koin.core.qualifier.named("computationScheduler")
            val computationScheduler = get<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, name, null)
            ArticlePageRepository(pageMapper, computationScheduler, contextSource)
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(pageRepositoryDefinition))

        // Takes no runtime parameters, so a plain get is enough. Each call resolves the mapper,
        // repository and AppComponents anew.
        val recommendationsServiceDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, SolvaVoService2::class, null, {
            SolvaVoService2(get<ArticleRecommendationMapper>(ArticleRecommendationMapper::class, null, null), get<SolvaVoRepository>(SolvaVoRepository::class, null, null), get<AppComponents>(AppComponents::class, null, null))
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(recommendationsServiceDefinition))

        // ArticleCommentsService is the import alias of CommentWidgetLoader, so this registers
        // under CommentWidgetLoader's class. Each instance gets its own CommentMapper from the
        // factory above.
        val commentsServiceDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, ArticleCommentsService::class, null, {
            val name = org.koin.core.qualifier.named("computationScheduler")
            val computationScheduler = get<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, name, null)
            val accountRegistryRepository = get<ProfileSource>(ProfileSource::class, null, null)
            val articleComment = get<CommentMapper>(CommentMapper::class, null, null)
            ArticleCommentsService(computationScheduler, accountRegistryRepository, articleComment)
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(commentsServiceDefinition))

        // The view model is registered inside the scope of ArticleFragment
        val fragmentScope = org.koin.core.qualifier.TypeQualifier(ArticleFragment::class)
        // Only this ScopeDSL's scopeQualifier is used. Binding the view model to the
        // ArticleFragment type qualifier means it resolves only from an ArticleFragment scope,
        // while its get calls still reach the root-scope definitions.
        val rootScope = org.koin.dsl.ScopeDSL(fragmentScope, module)
        // The caller must pass the article path String as parameter 0. Each resolution builds a
        // fresh set of per-screen objects: two fragments resolving the view model get two separate
        // event subjects and holders, so their events stay apart.
        val viewModelDefinition = org.koin.core.definition.BeanDefinition(rootScope.scopeQualifier, ArticleViewModel::class, null, { parameters ->
            val path = parameters.elementAt<String>(0, String::class)
            // There is one PublishSubject per view model, shared by PlayerHostDependencies, the
            // dispatcher parameters read by PianoEventSubscriber, and the view model itself.
            val events = io.reactivex.rxjava3.subjects.PublishSubject.create<app.events.AppEvent>()
            val widgetTracker = get<HasWidgetTracker>(HasWidgetTracker::class, null, null).floatingPlayerController
            val navigator = get<PageNavigator>(PageNavigator::class, null, null)
            val source = get<app.ui.nav.ArticleSource>(app.ui.nav.ArticleSource::class, null, null)
            // The holder wraps the resolved source and goes to the player host, the dispatcher
            // parameters, ArticleViewModelFactory and the view model, so all of them read the same
            // loaded-page metadata.
            val holder = app.ui.nav.LoadedPageMetadata(source)
            // Created here rather than resolved, so this view model and its widget coordinator
            // hold the same WidgetListViewModel instance.
            val screenViewModels = io.reactivex.rxjava3.subjects.BehaviorSubject.create<WidgetListViewModel>()
            val playerHost = PlayerHostDependencies(events, widgetTracker, holder, navigator, screenViewModels)
            // Built here but consumed only by the coordinator lookup further down.
            val coordinatorParameters = org.koin.core.parameter.parametersOf(playerHost)
            // Bundles events, holder and path for the PianoEventSubscriber definition, which reads
            // them back as events, metadataProvider and path.
            val dispatcherParameters = org.koin.core.parameter.parametersOf(ArticleTrackingEventDispatcherParameters(events, holder, path))
            val activateContextUseCase = get<ActivateContextUseCase>(ActivateContextUseCase::class, null, null)
            val commentRepository = get<CommentRepository>(CommentRepository::class, null, null)
            // The holder is passed as the MetadataHolder that the factory's definition reads at
            // index 0.
            val articleViewModelFactory = get<ArticleViewModelFactory>(ArticleViewModelFactory::class, null) { org.koin.core.parameter.parametersOf(holder) }
            val shareMessageBuilder = get<ArticleShareMessageBuilder>(ArticleShareMessageBuilder::class, null, null)
            val shareUrlProvider = get<ArticleShareUrlProvider>(ArticleShareUrlProvider::class, null, null)
            // Passing the dispatcher parameters gives the subscriber this view model's own event
            // subject, holder and path.
            val pianoEventSubscriber = get<PianoEventSubscriber>(PianoEventSubscriber::class, null) { dispatcherParameters }
            val consumeVeldeTecUseCase = get<ConsumeVeldeTecUseCase>(ConsumeVeldeTecUseCase::class, null, null)
            val computationName = org.koin.core.qualifier.named("computationScheduler")
            val computationScheduler = get<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, computationName, null)
            val appComponents = get<AppComponents>(AppComponents::class, null, null)
            // The page repository factory expects the ArticleSource as parameter 0: the source
            // resolved above, whose loaded page the holder reads.
            val articlePageRepository = get<ArticlePageRepository>(ArticlePageRepository::class, null) { org.koin.core.parameter.parametersOf(source) }
            val recommendationsService = get<SolvaVoService2>(SolvaVoService2::class, null, null)
            val resetPlacementCounterUseCase = get<ResetPlacementCounterUseCase>(ResetPlacementCounterUseCase::class, null, null)
            // The same PlayerHostDependencies object reaches both the coordinator and the view
            // model.
            val playerHostDependencies = playerHost
            val startPianoExperienceUseCase = get<StartPianoExperienceUseCase>(StartPianoExperienceUseCase::class, null, null)
            val referenceParser = get<ReferenceParser>(ReferenceParser::class, null, null)
            val uiName = org.koin.core.qualifier.named("uiScheduler")
            val uiScheduler = get<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, uiName, null)
            val embedUrlProvider = get<EmbedUrlProvider>(EmbedUrlProvider::class, null, null)
            // WidgetFeedLoader is the alias of WidgetCoordinator. Its definition receives
            // playerHost, and with it the shared screenViewModels subject, events and holder.
            val widgetFeedLoader = get<WidgetFeedLoader>(WidgetFeedLoader::class, null) { coordinatorParameters }
            // Arguments are positional and several share a type (two Schedulers, for example).
            // Swapping computationScheduler and uiScheduler would still compile, so keep this
            // order matched to the constructor.
            ArticleViewModel(activateContextUseCase, commentRepository, articleViewModelFactory, shareMessageBuilder, shareUrlProvider, pianoEventSubscriber, consumeVeldeTecUseCase, computationScheduler, appComponents, events, articlePageRepository, recommendationsService, holder, navigator, path, resetPlacementCounterUseCase, playerHostDependencies, screenViewModels, startPianoExperienceUseCase, referenceParser, uiScheduler, embedUrlProvider, widgetFeedLoader)
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(viewModelDefinition))
        // Declares the ArticleFragment scope qualifier on the module alongside the scoped view
        // model definition.
        module.scopes.add(fragmentScope)

        // Needs a MetadataHolder as parameter 0. Everything else is resolved, except
        // PianoContainerWidgetReplacementProvider, which is constructed directly, so each factory
        // gets its own provider.
        val viewModelFactoryDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, ArticleViewModelFactory::class, null, { parameters ->
            val metadataSource = parameters.elementAt<MetadataHolder>(0, MetadataHolder::class)
            val welcomeModelFactory = get<AdWelcomeModelFactory>(AdWelcomeModelFactory::class, null, null)
            val computationName = org.koin.core.qualifier.named("computationScheduler")
            val computationScheduler = get<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, computationName, null)
            val pianoContainerWidgetReplacementProvider = PianoContainerWidgetReplacementProvider()
            val resourcesProvider = get<ResourceProvider>(ResourceProvider::class, null, null)
            val uiName = org.koin.core.qualifier.named("uiScheduler")
            val uiScheduler = get<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, uiName, null)
            val widgetPresenterFactory = get<WidgetPresenterFactory>(WidgetPresenterFactory::class, null, null)
            ArticleViewModelFactory(welcomeModelFactory, computationScheduler, metadataSource, pianoContainerWidgetReplacementProvider, resourcesProvider, uiScheduler, widgetPresenterFactory)
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(viewModelFactoryDefinition))

        // Needs ArticleTrackingEventDispatcherParameters as parameter 0, as the view model
        // supplies. The variable recommendationClickDispatcher holds that bundle.
        val subscriberDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, PianoEventSubscriber::class, null, { parameters ->
            val recommendationClickDispatcher = parameters.elementAt<ArticleTrackingEventDispatcherParameters>(0, ArticleTrackingEventDispatcherParameters::class)
            // Here urlQueryParamsProvider is the bundle's metadataProvider. The resolved
            // UrlQueryParamsProvider is urlQueryParamsProvider2 and goes only to ArticleTracker.
            val urlQueryParamsProvider = recommendationClickDispatcher.metadataProvider
            val solvaVoTracker = get<SolvaVoTracker>(SolvaVoTracker::class, null, null)
            val articleSharingService = get<ShareAnalytics>(ShareAnalytics::class, null, null)
            val postCategory = get<AppComponents>(AppComponents::class, null, null)
            val urlQueryParamsProvider2 = get<UrlQueryParamsProvider>(UrlQueryParamsProvider::class, null, null)
            val actions = get<AnalyticsActions>(AnalyticsActions::class, null, null)
            // ArticleTracker is constructed directly, so each subscriber owns a new one.
            val articleTracker = ArticleTracker(solvaVoTracker, articleSharingService, postCategory, urlQueryParamsProvider2, actions)
            val name = org.koin.core.qualifier.named("computationScheduler")
            val computationScheduler = get<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, name, null)
            val subjectEvent = recommendationClickDispatcher.events
            val subjectPath = recommendationClickDispatcher.path
            // PianoEventTracker's definition gets the bundle's metadataProvider as its parameter
            // 0, the same object the subscriber receives.
            val pianoTracker = get<PianoEventTracker>(PianoEventTracker::class, null) { org.koin.core.parameter.parametersOf(urlQueryParamsProvider) }
            val embedUrlProvider = get<EmbedUrlProvider>(EmbedUrlProvider::class, null, null)
            // The subscriber is handed the caller's event subject and path, so it is tied to the
            // view model that built the bundle.
            PianoEventSubscriber(articleTracker, computationScheduler, subjectEvent, urlQueryParamsProvider, subjectPath, pianoTracker, embedUrlProvider)
        }, org.koin.core.definition.Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(subscriberDefinition))
    }
}
