/*
 * Backs a search header by sending each query change as a SearchHeaderButtonClickEvent into the
 * shared app event subject. A result count passed to updateSearchResultCount is turned into a
 * localized summary string. Both the actions and that summary are exposed as read-only observables
 * delivered on the UI scheduler. The summary stream replays its latest value to new subscribers
 * and starts with the zero-results text.
 */
package search3

import ch.blick.news.fr.R
import app.events.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.resources.ResourceProvider

class SearchHeaderViewModel(
    private val eventSubject: Subject<AppEvent>,
    val initialQuery: String,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler
) {

    private val actionSubject: Subject<SearchHeaderViewModelAction> by lazy {
        PublishSubject.create<SearchHeaderViewModelAction>()
    }
    val actions: Observable<SearchHeaderViewModelAction>
        get() = actionSubject.hide().observeOn(uiScheduler)

    private val searchResultTextSubject: Subject<String> by lazy {
        // A BehaviorSubject hands late subscribers the current text at once, and the lazy creation
        // means resources are first read on first access.
        BehaviorSubject.createDefault(formatSearchResults(0))
    }

    val searchResultText: Observable<String>
        get() = searchResultTextSubject.hide().observeOn(uiScheduler)

    fun onQueryChanged(query: String) {
        eventSubject.onNext(SearchHeaderButtonClickEvent(query))
    }

    fun updateSearchResultCount(searchResultCount: Int) {
        searchResultTextSubject.onNext(formatSearchResults(searchResultCount))
    }

    private fun formatSearchResults(searchResultCount: Int): String {
        // A count of 1 gives the singular text and 5 is formatted into the plural text, while 0
        // and negative counts fall to the zero text.
        return when {
            searchResultCount == 1 ->
                getString(R.string.search_results_one)

            searchResultCount > 1 ->
                getString(R.string.search_results_many, searchResultCount)

            else ->
                getString(R.string.search_results_zero)
        }
    }

    /**
     * Returns an empty string when the provider gives null.
     */
    private fun getString(resId: Int, vararg formatArgs: Any): String =
        resourcesProvider.getString(resId, *formatArgs) ?: ""

    companion object
}
