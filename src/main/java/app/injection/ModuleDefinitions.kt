package app.injection

import ad.ActivateContextUseCase
import ad.ResetPlacementCounterUseCase
import analytics.ShareAnalytics
import app.article2.ArticleFragment
import app.article2.ArticleViewModel
import app.article3.ArticleViewFactory
import app.article3.ArticleViewModelFactory
import app.article4.BreadcrumbTextExtractor
import app.article4.BreadcrumbTextFormatter
import app.article5.ArticleCommentsService
import app.article5.ArticlePageRepository
import app.article5.SolvaVoService2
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
import app.ui.nav.ScreenViewModels
import app.widgets.WidgetPresenterFactory
import app.widgets.WidgetViewFactory
import article.share2.ArticleShareMessageBuilder
import article.share2.ArticleShareUrlProvider
import discussion.comments.CommentRepository
import feed.WidgetFeedLoader
import veldetec.ConsumeVeldeTecUseCase
import news.recommendation.ArticleRecommendationMapper
import piano.article.PianoEventSubscriber
import piano.experience.StartPianoExperienceUseCase
import piano.tracking.PianoEventTracker
import profile.ProfileSource
import recommendations.SolvaVoRepository
import reporter.contenttip.di.contentTipModule
import skeleton.SkeletonRepository
import subscription2.SubscriptionCoordinator
import tracking5.SolvaVoTracker
import tracking5.ArticleTracker
import lorbevik.AdWelcomeModelFactory
import widget.VideoPlaylistInjector
import widget.WidgetRecommendationsInjector

/**
 * Registers the article screen's bindings: most are factories, so each lookup builds a new
 * instance.
 */
object ModuleDefinitions {
    fun defineModule(module: ro0.a_2) {
        // Loads the content tip and gift sharing modules first, before this module's own
        // definitions are declared.
        mo0.b_2.a(contentTipModule())
        mo0.b_2.a(pelneto.di.createModule())

        // Options with false: every definition in this file is a factory, not created eagerly at
        // start.
        val articleViewFactoryOptions = module.f(false)
        val articleViewFactoryDefinition = no0.a_2(module.b(), ArticleViewFactory::class, null, {
            ArticleViewFactory(i<ResourceProvider>(ResourceProvider::class, null, null), i<WidgetPresenterFactory>(WidgetPresenterFactory::class, null, null))
        }, no0.e_2.Factory, emptyList(), articleViewFactoryOptions)
        ro0.b_2.a(module.a(), articleViewFactoryDefinition)

        val layoutProviderOptions = module.f(false)
        val layoutProviderDefinition = no0.a_2(module.b(), ArticleLayoutProvider::class, null, {
            ArticleLayoutProvider()
        }, no0.e_2.Factory, emptyList(), layoutProviderOptions)
        ro0.b_2.a(module.a(), layoutProviderDefinition)

        val pageMapperOptions = module.f(false)
        val pageMapperDefinition = no0.a_2(module.b(), PageMapper::class, null, {
            PageMapper(i<AppComponents>(AppComponents::class, null, null), i<SkeletonRepository>(SkeletonRepository::class, null, null))
        }, no0.e_2.Factory, emptyList(), pageMapperOptions)
        ro0.b_2.a(module.a(), pageMapperDefinition)

        val breadcrumbExtractorOptions = module.f(false)
        val breadcrumbExtractorDefinition = no0.a_2(module.b(), BreadcrumbTextExtractor::class, null, {
            BreadcrumbTextExtractor()
        }, no0.e_2.Factory, emptyList(), breadcrumbExtractorOptions)
        ro0.b_2.a(module.a(), breadcrumbExtractorDefinition)

        val breadcrumbFormatterOptions = module.f(false)
        val breadcrumbFormatterDefinition = no0.a_2(module.b(), BreadcrumbTextFormatter::class, null, {
            BreadcrumbTextFormatter()
        }, no0.e_2.Factory, emptyList(), breadcrumbFormatterOptions)
        ro0.b_2.a(module.a(), breadcrumbFormatterDefinition)

        val recommendationsInjectorOptions = module.f(false)
        val recommendationsInjectorDefinition = no0.a_2(module.b(), WidgetRecommendationsInjector::class, null, { parameters ->
            val factory = androidx.appcompat.widget.c_2.f(this, "\$this\$factory", parameters, "<name for destructuring parameter 0>", WidgetViewFactory::class.java, 0) as WidgetViewFactory
            WidgetRecommendationsInjector(factory)
        }, no0.e_2.Factory, emptyList(), recommendationsInjectorOptions)
        ro0.b_2.a(module.a(), recommendationsInjectorDefinition)

        val playlistInjectorOptions = module.f(false)
        val playlistInjectorDefinition = no0.a_2(module.b(), VideoPlaylistInjector::class, null, { parameters ->
            val factory = androidx.appcompat.widget.c_2.f(this, "\$this\$factory", parameters, "<name for destructuring parameter 0>", WidgetViewFactory::class.java, 0) as WidgetViewFactory
            VideoPlaylistInjector(factory)
        }, no0.e_2.Factory, emptyList(), playlistInjectorOptions)
        ro0.b_2.a(module.a(), playlistInjectorDefinition)

        val commentMapperOptions = module.f(false)
        val commentMapperDefinition = no0.a_2(module.b(), CommentMapper::class, null, {
            CommentMapper()
        }, no0.e_2.Factory, emptyList(), commentMapperOptions)
        ro0.b_2.a(module.a(), commentMapperDefinition)

        val pageRepositoryOptions = module.f(false)
        val pageRepositoryDefinition = no0.a_2(module.b(), ArticlePageRepository::class, null, { parameters ->
            val contextSource = androidx.appcompat.widget.c_2.f(this, "\$this\$factory", parameters, "<name for destructuring parameter 0>", MetadataHolder::class.java, 0) as MetadataHolder
            val pageMapper = i<PageMapper>(PageMapper::class, null, null)
            // A qualifier name selects among several scheduler bindings; the same type is also
            // bound as "uiScheduler".
            val name = to0.b_2.b("computationScheduler")
            val computationScheduler = i<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, name, null)
            ArticlePageRepository(pageMapper, computationScheduler, contextSource)
        }, no0.e_2.Factory, emptyList(), pageRepositoryOptions)
        ro0.b_2.a(module.a(), pageRepositoryDefinition)

        val recommendationsServiceOptions = module.f(false)
        val recommendationsServiceDefinition = no0.a_2(module.b(), SolvaVoService2::class, null, {
            SolvaVoService2(i<ArticleRecommendationMapper>(ArticleRecommendationMapper::class, null, null), i<SolvaVoRepository>(SolvaVoRepository::class, null, null), i<AppComponents>(AppComponents::class, null, null))
        }, no0.e_2.Factory, emptyList(), recommendationsServiceOptions)
        ro0.b_2.a(module.a(), recommendationsServiceDefinition)

        val commentsServiceOptions = module.f(false)
        val commentsServiceDefinition = no0.a_2(module.b(), ArticleCommentsService::class, null, {
            // Uses the computation scheduler binding, selected by name as in the page repository.
            val name = to0.b_2.b("computationScheduler")
            val computationScheduler = i<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, name, null)
            val accountRegistryRepository = i<ProfileSource>(ProfileSource::class, null, null)
            val articleComment = i<CommentMapper>(CommentMapper::class, null, null)
            ArticleCommentsService(computationScheduler, accountRegistryRepository, articleComment)
        }, no0.e_2.Factory, emptyList(), commentsServiceOptions)
        ro0.b_2.a(module.a(), commentsServiceDefinition)

        // The view model is registered inside the scope of ArticleFragment
        val fragmentScope = to0.d_2(ArticleFragment::class)
        val rootScope = xo0.c_2(fragmentScope, module.a())
        val viewModelOptions = no0.f_2(false, false)
        // The view model takes the article path as parameter 0; resolving it without a String
        // parameter fails the cast in this block.
        val viewModelDefinition = no0.a_2(rootScope.b(), ArticleViewModel::class, null, { parameters ->
            val path = androidx.appcompat.widget.c_2.f(this, "\$this\$viewModel", parameters, "<name for destructuring parameter 0>", String::class.java, 0) as String
            // One event stream is shared by the widget coordinator, the tracking dispatcher
            // parameters and the view model, so all three see the same events.
            val events = androidx.appcompat.widget.c_2.e("create<Event>()")
            val widgetTracker = i<HasWidgetTracker>(HasWidgetTracker::class, null, null).widgetTracker()
            val navigator = i<PageNavigator>(PageNavigator::class, null, null)
            val holder = i<MetadataHolder>(MetadataHolder::class, null, null)
            // Created here rather than resolved, so this view model and its widget coordinator
            // hold the same ScreenViewModels instance.
            val screenViewModels = io.reactivex.rxjava3.subjects.BehaviorSubject.create<ScreenViewModels>()
            // Wrapped as parameters because the widget feed loader resolved below receives this
            // coordinator as its factory argument.
            val coordinatorParameters = so0.b_2.b(WidgetCoordinator(events, widgetTracker, holder, navigator, screenViewModels))
            // Passed to the Piano subscriber factory, which reads the events, holder and path back
            // out of it.
            val dispatcherParameters = so0.b_2.b(ArticleTrackingEventDispatcherParameters(events, holder, path))
            val activateContextUseCase = i<ActivateContextUseCase>(ActivateContextUseCase::class, null, null)
            val commentRepository = i<CommentRepository>(CommentRepository::class, null, null)
            // The same holder is handed to the view model factory and the page repository, so both
            // read the metadata this view model writes.
            val articleViewModelFactory = i<ArticleViewModelFactory>(ArticleViewModelFactory::class, null) { so0.b_2.b(holder) }
            val shareMessageBuilder = i<ArticleShareMessageBuilder>(ArticleShareMessageBuilder::class, null, null)
            val shareUrlProvider = i<ArticleShareUrlProvider>(ArticleShareUrlProvider::class, null, null)
            val pianoEventSubscriber = i<PianoEventSubscriber>(PianoEventSubscriber::class, null) { dispatcherParameters }
            val consumeVeldeTecUseCase = i<ConsumeVeldeTecUseCase>(ConsumeVeldeTecUseCase::class, null, null)
            val computationName = to0.b_2.b("computationScheduler")
            val computationScheduler = i<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, computationName, null)
            val appComponents = i<AppComponents>(AppComponents::class, null, null)
            // The page repository factory expects a MetadataHolder as parameter 0; the holder
            // resolved above satisfies it.
            val articlePageRepository = i<ArticlePageRepository>(ArticlePageRepository::class, null) { so0.b_2.b(holder) }
            val recommendationsService = i<SolvaVoService2>(SolvaVoService2::class, null, null)
            val resetPlacementCounterUseCase = i<ResetPlacementCounterUseCase>(ResetPlacementCounterUseCase::class, null, null)
            val playerHostDependencies = i<PlayerHostDependencies>(PlayerHostDependencies::class, null, null)
            val startPianoExperienceUseCase = i<StartPianoExperienceUseCase>(StartPianoExperienceUseCase::class, null, null)
            val referenceParser = i<ReferenceParser>(ReferenceParser::class, null, null)
            val uiName = to0.b_2.b("uiScheduler")
            val uiScheduler = i<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, uiName, null)
            val embedUrlProvider = i<EmbedUrlProvider>(EmbedUrlProvider::class, null, null)
            val widgetFeedLoader = i<WidgetFeedLoader>(WidgetFeedLoader::class, null) { coordinatorParameters }
            ArticleViewModel(activateContextUseCase, commentRepository, articleViewModelFactory, shareMessageBuilder, shareUrlProvider, pianoEventSubscriber, consumeVeldeTecUseCase, computationScheduler, appComponents, events, articlePageRepository, recommendationsService, holder, navigator, path, resetPlacementCounterUseCase, playerHostDependencies, screenViewModels, startPianoExperienceUseCase, referenceParser, uiScheduler, embedUrlProvider, widgetFeedLoader)
        }, no0.e_2.Factory, emptyList(), viewModelOptions)
        // Added to the ArticleFragment scope, not to the module's root definitions, so it resolves
        // only within that scope.
        ro0.b_2.a(rootScope.a(), viewModelDefinition)
        // Marks the definition as a view model so it is created through the view model mechanism
        // instead of as a plain factory.
        fo0.a_2.a(viewModelDefinition)
        // The scope must be added to the module, or the scoped definition above is never loaded.
        module.c().add(fragmentScope)

        val viewModelFactoryOptions = module.f(false)
        val viewModelFactoryDefinition = no0.a_2(module.b(), ArticleViewModelFactory::class, null, { parameters ->
            val metadataSource = androidx.appcompat.widget.c_2.f(this, "\$this\$factory", parameters, "<name for destructuring parameter 0>", MetadataSource::class.java, 0) as MetadataSource
            val welcomeModelFactory = i<AdWelcomeModelFactory>(AdWelcomeModelFactory::class, null, null)
            val computationName = to0.b_2.b("computationScheduler")
            val computationScheduler = i<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, computationName, null)
            val subscriptionCoordinator = i<SubscriptionCoordinator>(SubscriptionCoordinator::class, null, null)
            val playerHostDependencies = i<PlayerHostDependencies>(PlayerHostDependencies::class, null, null)
            // The UI scheduler is resolved by its own qualifier, separate from the computation
            // scheduler above.
            val uiName = to0.b_2.b("uiScheduler")
            val uiScheduler = i<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, uiName, null)
            val widgetViewFactory = i<WidgetViewFactory>(WidgetViewFactory::class, null, null)
            ArticleViewModelFactory(welcomeModelFactory, computationScheduler, metadataSource, subscriptionCoordinator, playerHostDependencies, uiScheduler, widgetViewFactory)
        }, no0.e_2.Factory, emptyList(), viewModelFactoryOptions)
        ro0.b_2.a(module.a(), viewModelFactoryDefinition)

        val subscriberOptions = module.f(false)
        val subscriberDefinition = no0.a_2(module.b(), PianoEventSubscriber::class, null, { parameters ->
            val recommendationClickDispatcher = androidx.appcompat.widget.c_2.f(this, "\$this\$factory", parameters, "<name for destructuring parameter 0>", ArticleTrackingEventDispatcherParameters::class.java, 0) as ArticleTrackingEventDispatcherParameters
            // This provider comes from the parameters and is passed to both the Piano tracker and
            // the subscriber, unlike the one resolved for ArticleTracker.
            val urlQueryParamsProvider = recommendationClickDispatcher.getUrlQueryParamsProvider()
            val solvaVoTracker = i<SolvaVoTracker>(SolvaVoTracker::class, null, null)
            val articleSharingService = i<ShareAnalytics>(ShareAnalytics::class, null, null)
            val postCategory = i<AppComponents>(AppComponents::class, null, null)
            val urlQueryParamsProvider2 = i<UrlQueryParamsProvider>(UrlQueryParamsProvider::class, null, null)
            val actions = i<AnalyticsActions>(AnalyticsActions::class, null, null)
            // ArticleTracker is built directly here, so each subscriber gets its own tracker
            // instance.
            val articleTracker = ArticleTracker(solvaVoTracker, articleSharingService, postCategory, urlQueryParamsProvider2, actions)
            val name = to0.b_2.b("computationScheduler")
            val computationScheduler = i<io.reactivex.rxjava3.core.Scheduler>(io.reactivex.rxjava3.core.Scheduler::class, name, null)
            val subjectEvent = recommendationClickDispatcher.getSubjectEvents()
            val subjectPath = recommendationClickDispatcher.getSubjectPath()
            // The Piano tracker factory takes the parameter-supplied provider as parameter 0.
            val pianoTracker = i<PianoEventTracker>(PianoEventTracker::class, null) { so0.b_2.b(urlQueryParamsProvider) }
            val embedUrlProvider = i<EmbedUrlProvider>(EmbedUrlProvider::class, null, null)
            PianoEventSubscriber(articleTracker, computationScheduler, subjectEvent, urlQueryParamsProvider, subjectPath, pianoTracker, embedUrlProvider)
        }, no0.e_2.Factory, emptyList(), subscriberOptions)
        ro0.b_2.a(module.a(), subscriberDefinition)
    }
}
