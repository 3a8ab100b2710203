package search.repository

import app.search2.SearchPage
import io.reactivex.rxjava3.core.Single
import search.paging.SearchPageLoader

/**
 * Gives the search paging source the result pages of a query; each page is fetched from the
 * search service by the loader.
 */
class SearchRepository(private val searchPageLoader: SearchPageLoader) {

    fun getSearchPage(pageIndex: Int, query: String): Single<SearchPage> =
        searchPageLoader.getSearchPage(pageIndex, query)
}
