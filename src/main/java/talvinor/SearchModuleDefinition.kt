/*
 * Declares the Koin bindings for the search feature and is passed as the declaration block to
 * module(), so invoking it on a Module registers every definition there. Loaders, mappers,
 * parsers, the repository, the tracker and the event handler are factories, so each resolution
 * builds a new instance. Two factories take runtime parameters that callers must supply in order.
 * The SearchFragment-scoped view model creates the subjects the search screen shares, namely
 * query, close events and the current page, and hands the same instances to the paging source, the
 * player host dependencies and SearchViewModel.
 */
package talvinor

import ch.blick.news.news.search.data.datasource.remote.SearchRemoteService
import app.ui.nav.AppComponents
import app.ui.nav.HasWidgetTracker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.WidgetListViewModel
import app.events.AppEvent as Event
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import paging.PageLoader
import app.di18.PlayerHostDependencies
import retrofit2.Retrofit
import search3.SearchHeaderViewModel
import search2.SearchPageDtoMapper
import app.page.metadata.SearchMetadataProvider
import search.paging.SearchPageLoader
import search.paging.SearchPagingSource
import teaser.page.SearchPageDtoParser
import search.repository.SearchRepository
import app.search3.SearchEventHandler
import app.search3.SearchTracker
import app.ui.listeners.SearchFragment
import app.ui.listeners.SearchViewModel

/**
 * Implementing (Module) -> Unit lets an instance stand directly in for the lambda that module()
 * expects.
 */
class SearchModuleDefinition internal constructor() : (Module) -> Unit {

    override fun invoke(module: Module) = module.defineModules()

    private fun Module.defineModules() {
        //  Layers: DATA, DOMAIN, PRESENTATION

        factory { SearchMetadataProvider() }
        // A new SearchPageLoader and a new Retrofit service are built on every resolution, since
        // this is a factory.
        factory {
            // Data Source Layer
            val searchBaseUrl = get<AppComponents>().resultHandler.emptyMessage
            // The value read into searchBaseUrl is handed to the Retrofit definition as its
            // parameter, so the Retrofit binding must accept one parameter.
            val searchRemoteService = get<Retrofit> { parametersOf(searchBaseUrl) }.create(SearchRemoteService::class.java)
            // The qualifier must match the name under which the Scheduler is registered, or
            // resolution fails at runtime.
            val ioScheduler = get<Scheduler>(named("ioScheduler"))
            val appComponents = get<AppComponents>()

            // Data Layer
            val searchPageDtoMapper = get<SearchPageDtoMapper>()
            val searchPageDtoParser = get<SearchPageDtoParser>()

            // Use Case Layer
            SearchPageLoader(
                ioScheduler,
                appComponents,
                searchPageDtoMapper,
                searchPageDtoParser,
                searchRemoteService
            )
        }

        factory { SearchPageDtoMapper(get()) }
        factory { SearchPageDtoParser(get()) }

        factory { SearchRepository(get()) }

        factory { SearchTracker(get()) }

        // Koin supplies these two values positionally, so callers must pass the events stream
        // first and the MetadataHolder second.
        factory { (events: Observable<Event>, metadataHolder: MetadataHolder) ->
            SearchEventHandler(
                get(named("computationScheduler")),
                events,
                metadataHolder,
                get(),
                get()
            )
        }

        //  View Model Layer: PRESENTATION

        factory { (onClose: Subject<Event>, query: String) ->
            SearchHeaderViewModel(
                onClose,
                query,
                get(),
                get(named("uiScheduler"))
            )
        }

        //  Scoped Modules: View Layer

        scope<SearchFragment> {
            // The query passed when the view model is requested seeds querySubject, so the first
            // search runs without waiting for input.
            viewModel { (query: String) ->
                val onCloseSubject: PublishSubject<Event> = PublishSubject.create<Event>()
                // A BehaviorSubject replays the latest page to subscribers that attach later,
                // while onCloseSubject only delivers close events emitted after subscription.
                val searchPageSubject: BehaviorSubject<WidgetListViewModel> = BehaviorSubject.create<WidgetListViewModel>()
                val computationScheduler: Scheduler = get(named("computationScheduler"))
                // hide() below gives the paging source a read-only stream, and SearchViewModel
                // receives the subject itself, so only the view model can push new queries.
                val querySubject: BehaviorSubject<String> = BehaviorSubject.createDefault(query)

                val searchPagingSource = SearchPagingSource(
                    computationScheduler,
                    querySubject.hide(),
                    get()
                )
                // The view model pages through this locally built PageLoader, not the
                // SearchPageLoader factory declared above.
                val searchPageLoader = PageLoader(
                    computationScheduler,
                    searchPagingSource
                )

                val searchMetadataProvider = get<SearchMetadataProvider>()
                val widgetTracker = get<HasWidgetTracker>().floatingPlayerController
                val pageNavigator = get<PageNavigator>()
                // Parameters handed to the widget coordinator
                val playerHostParameters = parametersOf(
                    PlayerHostDependencies(
                        onCloseSubject,
                        widgetTracker,
                        searchMetadataProvider,
                        pageNavigator,
                        searchPageSubject
                    )
                )

                // Each get with parametersOf passes its values positionally, so their order must
                // match the destructuring in the definition that answers that request.
                SearchViewModel(
                    computationScheduler,
                    get(),
                    onCloseSubject,
                    searchMetadataProvider,
                    pageNavigator,
                    searchPageLoader,
                    querySubject,
                    get(),
                    searchPageSubject,
                    get { parametersOf(onCloseSubject, query) },
                    get { parametersOf(onCloseSubject, searchMetadataProvider) },
                    get(named("uiScheduler")),
                    get(),
                    get(),
                    get { playerHostParameters },
                    get(),
                    get()
                )
            }
        }
    }
}
