package search3

import ch.blick.news.fr.R
import event.AppEvent
import gl0.n_2
import gl0.u_2
import gm0.a_2
import gm0.b_2
import gm0.e_2
import app.resources.ResourceProvider

class SearchHeaderViewModel(
    private val eventSubject: e_2<AppEvent>,
    val initialQuery: String,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: u_2
) {

    private val actionSubject: e_2<SearchHeaderViewModelAction> by lazy {
        b_2<SearchHeaderViewModelAction>()
    }
    val actions: n_2<SearchHeaderViewModelAction>
        get() = actionSubject.hide().observeOn(uiScheduler)

    private val searchResultTextSubject: e_2<String> by lazy {
        // Starts from the zero-results text until updateSearchResultCount is first called.
        a_2.c(formatSearchResults(0))
    }

    val searchResultText: n_2<String>
        get() = searchResultTextSubject.hide().observeOn(uiScheduler)

    fun onQueryChanged(query: String) {
        eventSubject.onNext(SearchHeaderButtonClickEvent(query))
    }

    fun updateSearchResultCount(searchResultCount: Int) {
        searchResultTextSubject.onNext(formatSearchResults(searchResultCount))
    }

    /**
     * Zero and negative counts both give the zero text; only counts above one pass the number as a
     * format argument. For example, 1 gives search_results_one and 5 gives search_results_many
     * with 5.
     */
    private fun formatSearchResults(searchResultCount: Int): String {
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
     * A null from the provider becomes an empty string, so callers never see null.
     */
    private fun getString(resId: Int, vararg formatArgs: Any): String =
        resourcesProvider.getString(resId, *formatArgs) ?: ""

    companion object
}
