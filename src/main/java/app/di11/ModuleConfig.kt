/*
 * Registers the dependency graph of the comment feature into a Koin Module by building each
 * BeanDefinition by hand and indexing it, instead of using the usual DSL calls. Data flows from a
 * Retrofit-created CommentingService, through the comment and answer parsers, into the
 * paging-source holder, then into the one singleton CommentRepositoryImpl, and on to the
 * view-model factories and CommentingViewModel. Dependencies are resolved through get only when a
 * definition is requested, not while registering, so the order of registration does not matter.
 * Most entries are root-scope factories, one is a singleton, and CommentingViewModel is bound to
 * the CommentingFragment scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di11

import org.koin.core.instance.FactoryInstanceFactory
import app.koin.rootScopeQualifier
import app.adconfig.AdConfigFactory
import app.ui.nav.AnalyticsActions
import app.ui.nav.PageNavigator
import app.ui.nav.AppComponents
import app.ui.nav.UserSession
import app.resources.ResourceProvider
import app.resources.TimeProvider
import app.comment.CreateCommentPrompt
import app.commenting.paging.CommentingPagingSource
import app.commenting.paging.CommentRepository as CommentingPagingSourceHolder
import app.format.DateFormatter
import app.widgets.WidgetPresenterFactory
import app.widgets.WidgetViewFactory
import app.comments.AnswerCreateViewModelFactory
import app.comments.AnswerViewModelFactory
import app.comments.CommentCreateViewModelFactory
import app.comments.CommentViewModelFactory as CommentListViewModelFactory
import app.comments.CommentReactionViewModelFactory
import ralrafen.ProfileSource
import commenting.spacing.ItemSpacingDecoration
import commenting.report.CommentReportViewModel
import app.commenting.ui2.CommentingAdapter as WidgetViewBinder
import commenting.CommentingFragment
import commenting.CommentingViewModel
import comments.CommentingPageParser
import comments.CommentModelParser
import comments.CommentModelsParser
import comments.CommentReactionsParser as CommentRequestMapper
import comments.CommonModelParser
import comments.AnswerModelParser
import comments.AnswerModelsParser
import comment.date.CommentDateFormatter
import discussion.comments.CommentRepository
import discussion.comments.CommentRepositoryImpl
import app.tracking5.CommentAnalytics
import createanswer.AnswerHeaderBuilder
import ui.mapper.AnswerUiMapper
import ui.mapper.CommentUiMapper
import paging.PageLoader
import util.parsing.DateParser
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import io.reactivex.rxjava3.core.Scheduler
import subscription.SubscriptionRepository
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.commenting.data.remote.CommentingService
import retrofit2.Retrofit

/**
 * As a function object of type (Module) -> Unit, an instance can be passed wherever Koin expects a
 * Module.() -> Unit declaration; it holds no state, so each call adds the same definitions to the
 * module it is given.
 */
internal class ModuleConfig : (Module) -> Unit {
    /**
     * Koin calls this once per module it builds, passing the module as the argument.
     */
    override fun invoke(module: Module) {
        configure(module)
    }
    
    /**
     * Each indexPrimaryType call keys a factory under its primary class, with no qualifier, in the
     * module's mappings; indexSecondaryTypes adds extra keys for bound types.
     */
    private fun configure(module: Module) {
        // Like most definitions here, this is a root-scope Kind.Factory, so every request runs the
        // lambda again and returns a new AnswerHeaderBuilder with freshly resolved dependencies.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = AnswerHeaderBuilder::class,
            qualifier = null,
            definition = { AnswerHeaderBuilder(get(ResourceProvider::class, null, null), get(UserSession::class, null, null)) },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // Takes the same two dependencies as CommentUiMapper below; each mapper gets its own new
        // CommentDateFormatter, because that formatter is a factory too.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = AnswerUiMapper::class,
            qualifier = null,
            definition = { AnswerUiMapper(get(CommentDateFormatter::class, null, null), get(UserSession::class, null, null)) },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // Besides the mapper, it receives the shared CommentRepository singleton, so answers and
        // comments read and write through one repository instance.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = AnswerViewModelFactory::class,
            qualifier = null,
            definition = {
                AnswerViewModelFactory(
                    get(AnswerUiMapper::class, null, null),
                    get(CommentRepository::class, null, null),
                    get(CommentAnalytics::class, null, null),
                    get(ResourceProvider::class, null, null),
                    get(Scheduler::class, named("uiScheduler"), null),
                    get(UserSession::class, null, null),
                )
            },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // Needs the header builder to be resolvable, which in turn needs ResourceProvider and
        // UserSession to be registered in some loaded module.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = AnswerCreateViewModelFactory::class,
            qualifier = null,
            definition = {
                AnswerCreateViewModelFactory(
                    get(AnswerHeaderBuilder::class, null, null),
                    get(ResourceProvider::class, null, null),
                    get(Scheduler::class, named("uiScheduler"), null),
                )
            },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // The prompt gets the same ResourceProvider and UserSession pair as the header builder,
        // resolved again on each request.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CreateCommentPrompt::class,
            qualifier = null,
            definition = { CreateCommentPrompt(get(ResourceProvider::class, null, null), get(UserSession::class, null, null)) },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // Asking for CommentUiMapper also builds a new CommentDateFormatter, and that formatter
        // builds its own DateFormatter, ResourceProvider and TimeProvider lookups in turn.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentUiMapper::class,
            qualifier = null,
            definition = { CommentUiMapper(get(CommentDateFormatter::class, null, null), get(UserSession::class, null, null)) },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // DateFormatter, ResourceProvider and TimeProvider are not registered in this module, so
        // they must come from another module loaded into the same Koin instance, or resolution
        // fails when the formatter is requested.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentDateFormatter::class,
            qualifier = null,
            definition = {
                CommentDateFormatter(
                    get(DateFormatter::class, null, null),
                    get(ResourceProvider::class, null, null),
                    get(TimeProvider::class, null, null),
                )
            },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // Wraps a single-comment parser; each request also builds a new CommentModelParser and its
        // whole parser chain.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentModelsParser::class,
            qualifier = null,
            definition = { CommentModelsParser(get(CommentModelParser::class, null, null)) },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // The page parser sits on top of the chain: CommentingPageParser needs
        // CommentModelsParser, which needs CommentModelParser, which needs AnswerModelParser.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentingPageParser::class,
            qualifier = null,
            definition = { CommentingPageParser(get(CommentModelsParser::class, null, null)) },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // CommentListViewModelFactory is an import alias for app.comments.CommentViewModelFactory.
        // One request builds new answer and answer-create factories and a new mapper, reuses the
        // repository singleton, and needs a Scheduler under both the computationScheduler and
        // uiScheduler names.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentListViewModelFactory::class,
            qualifier = null,
            definition = {
                CommentListViewModelFactory(
                    get(AnswerViewModelFactory::class, null, null),
                    get(AnswerCreateViewModelFactory::class, null, null),
                    get(CommentUiMapper::class, null, null),
                    get(CommentRepository::class, null, null),
                    get(CommentAnalytics::class, null, null),
                    get(Scheduler::class, named("computationScheduler"), null),
                    get(AppComponents::class, null, null),
                    get(ResourceProvider::class, null, null),
                    get(SubscriptionRepository::class, null, null),
                    get(Scheduler::class, named("uiScheduler"), null),
                    get(UserSession::class, null, null),
                )
            },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // The named qualifier must match a Scheduler definition registered under exactly the name
        // uiScheduler; a different spelling finds no definition.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentCreateViewModelFactory::class,
            qualifier = null,
            definition = {
                CommentCreateViewModelFactory(
                    get(CreateCommentPrompt::class, null, null),
                    get(ResourceProvider::class, null, null),
                    get(Scheduler::class, named("uiScheduler"), null),
                    get(UserSession::class, null, null),
                )
            },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // Same ResourceProvider, uiScheduler and UserSession trio as the comment-create factory,
        // without the prompt.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentReactionViewModelFactory::class,
            qualifier = null,
            definition = {
                CommentReactionViewModelFactory(
                    get(ResourceProvider::class, null, null),
                    get(Scheduler::class, named("uiScheduler"), null),
                    get(UserSession::class, null, null),
                )
            },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // ProfileSource reads through the shared CommentRepository singleton, not a new
        // repository.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = ProfileSource::class,
            qualifier = null,
            definition = { ProfileSource(get(CommentRepository::class, null, null), get(UserSession::class, null, null)) },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // AnswerModelParser depends only on leaf parsers, CommonModelParser and DateParser, so it
        // ends the parser chain.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = AnswerModelParser::class,
            qualifier = null,
            definition = {
                AnswerModelParser(
                    get(CommonModelParser::class, null, null),
                    get(DateParser::class, null, null),
                )
            },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // The list parser delegates each item to a freshly built AnswerModelParser.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = AnswerModelsParser::class,
            qualifier = null,
            definition = { AnswerModelsParser(get(AnswerModelParser::class, null, null)) },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // The only definition here with no dependencies; since it is a factory, resolving
        // CommentModelParser creates two CommonModelParser instances, one for itself and one for
        // its AnswerModelParser.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommonModelParser::class,
            qualifier = null,
            definition = { CommonModelParser() },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // A comment parser needs the answer parser as well, so that answers nested in a comment
        // can be parsed.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentModelParser::class,
            qualifier = null,
            definition = {
                CommentModelParser(
                    get(AnswerModelParser::class, null, null),
                    get(CommonModelParser::class, null, null),
                    get(DateParser::class, null, null),
                )
            },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // CommentingPagingSourceHolder is an import alias for
        // app.commenting.paging.CommentRepository, a different type from
        // discussion.comments.CommentRepository, which the singleton below is bound to.
        // CommentRequestMapper, an alias for CommentReactionsParser, is built directly rather than
        // through Koin, and network work is given the ioScheduler.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentingPagingSourceHolder::class,
            qualifier = null,
            definition = {
                CommentingPagingSourceHolder(
                    get(AnswerModelParser::class, null, null),
                    get(AnswerModelsParser::class, null, null),
                    get(CommentingPageParser::class, null, null),
                    // Retrofit is resolved with a parameter taken from AppComponents
                    get<Retrofit>(Retrofit::class, null) {
                        // The parameter lambda runs during this get, so AppComponents is resolved
                        // anew each time the holder is built; Retrofit's create then returns an
                        // implementation of the CommentingService interface.
                        parametersOf(get<AppComponents>(AppComponents::class, null, null).resultHandler.hint)
                    }.create(CommentingService::class.java),
                    get(CommentModelParser::class, null, null),
                    CommentRequestMapper(),
                    get(Scheduler::class, named("ioScheduler"), null),
                )
            },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // This is the only Kind.Singleton here: the repository and its paging source holder are
        // created once and shared by every view model that asks for CommentRepository.
        val repositoryDefinition = BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentRepositoryImpl::class,
            qualifier = null,
            definition = { CommentRepositoryImpl(get(CommentingPagingSourceHolder::class, null, null)) },
            kind = Kind.Singleton,
            secondaryTypes = emptyList(),
        )
        // The repository is registered with CommentRepository as its bound (secondary) type, so
        // consumers ask for CommentRepository while a single CommentRepositoryImpl backs every
        // request.
        SingleInstanceFactory(repositoryDefinition.apply { secondaryTypes += CommentRepository::class }).let { module.indexPrimaryType(it); module.indexSecondaryTypes(it) }
        
        // A new analytics wrapper around AnalyticsActions is created for each consumer that asks
        // for it.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentAnalytics::class,
            qualifier = null,
            definition = { CommentAnalytics(get(AnalyticsActions::class, null, null)) },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // The report view model is a plain root-scope factory, so each request returns a new
        // instance rather than one tied to a screen.
        val reportDefinition = BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = CommentReportViewModel::class,
            qualifier = null,
            definition = {
                CommentReportViewModel(
                    get(ResourceProvider::class, null, null),
                    get(Scheduler::class, named("uiScheduler"), null),
                )
            },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )
        // Only the primary type is indexed, so the report view model can be requested only as
        // CommentReportViewModel.
        module.indexPrimaryType(FactoryInstanceFactory(reportDefinition))
        
        // CommentingViewModel lives in the CommentingFragment scope and takes two parameters
        TypeQualifier(CommentingFragment::class).let { scopeQualifier ->
            val scopeDsl = ScopeDSL(scopeQualifier, module)
            // Parameters are read by position: the caller must pass the comment id as a Long first
            // and Metadata second, as in parametersOf(42L, metadata), which gives commentId 42; a
            // missing or wrongly typed element makes resolution fail. The same repository instance
            // goes into the paging source and the view model, while each view model gets its own
            // CommentingPagingSource and PageLoader.
            val viewModelDefinition = BeanDefinition(
                scopeQualifier = scopeDsl.scopeQualifier,
                primaryType = CommentingViewModel::class,
                qualifier = null,
                definition = { parameters ->
                    val commentId = parameters.elementAt<Long>(0, Long::class)
                    val metadata = parameters.elementAt<Metadata>(1, Metadata::class)
                    val commentRepository = get<CommentRepository>(CommentRepository::class, null, null)
                    val pagingSource = CommentingPagingSource(
                        commentRepository,
                        commentId,
                        metadata,
                        get(AdConfigFactory::class, null, null),
                    )
                    val pageLoader = PageLoader(
                        get<Scheduler>(Scheduler::class, named("computationScheduler"), null),
                        pagingSource,
                    )
                    CommentingViewModel(
                        get(CommentListViewModelFactory::class, null, null),
                        get(CommentCreateViewModelFactory::class, null, null),
                        commentRepository,
                        get(CommentAnalytics::class, null, null),
                        get(Scheduler::class, named("computationScheduler"), null),
                        get(AppComponents::class, null, null),
                        commentId,
                        get(ProfileSource::class, null, null),
                        metadata,
                        get(PageNavigator::class, null, null),
                        pageLoader,
                        get(ResourceProvider::class, null, null),
                        get(CommentReactionViewModelFactory::class, null, null),
                        get(SubscriptionRepository::class, null, null),
                        get(Scheduler::class, named("uiScheduler"), null),
                        get(UserSession::class, null, null),
                        get(WidgetPresenterFactory::class, null, null),
                    )
                },
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            )
            // Because the definition carries the CommentingFragment TypeQualifier, it can be
            // resolved only from a scope of that fragment type, not from the root scope.
            module.indexPrimaryType(FactoryInstanceFactory(viewModelDefinition))
            // Records the fragment's qualifier among the module's declared scopes, so that Koin
            // knows this scope when the module is loaded.
            module.scopes.add(scopeQualifier)
        }
        
        // WidgetViewBinder is an import alias for app.commenting.ui2.CommentingAdapter, so
        // consumers must request it by that class.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = WidgetViewBinder::class,
            qualifier = null,
            definition = { WidgetViewBinder(get(WidgetViewFactory::class, null, null)) },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
        
        // Each request creates a new decoration, which reads its values through ResourceProvider.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = rootScopeQualifier,
            primaryType = ItemSpacingDecoration::class,
            qualifier = null,
            definition = { ItemSpacingDecoration(get(ResourceProvider::class, null, null)) },
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
        )))
    }
    
    /**
     * Holds the declaration that DependencyModule passes to Koin's module builder.
     */
    companion object {
        /**
         * A (Module) -> Unit instance can stand in for Module.() -> Unit because both types take
         * the Module as their one argument; this single shared instance is reused on every call to
         * createModule.
         */
        val configuration: Module.() -> Unit = ModuleConfig()
    }
}
