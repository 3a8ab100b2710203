/*
 * Pages search results with zero-based Int keys. Each load takes the first query emitted by
 * queryObservable and fetches that page from SearchRepository. It then wraps the page with the key
 * of the following page, or null when paging should stop.
 */
package search.paging

import app.search2.SearchPage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import paging.PagingSource
import paging.PagingSource.LoadResult
import search.repository.SearchRepository

class SearchPagingSource(
    private val computationScheduler: Scheduler,
    private var queryObservable: Observable<String>,
    private val searchRepository: SearchRepository
) : PagingSource<Int, SearchPage> {

    override fun getInitialPageKey(): Int = 0

    override fun load(
        forceRefresh: Boolean,
        pageKey: Int
    ): Single<LoadResult<SearchPage, Int>> {
        // firstOrError takes only the first query emitted. If queryObservable completes without
        // emitting, the load fails with NoSuchElementException.
        return queryObservable
            .observeOn(computationScheduler)
            .firstOrError()
            .flatMap { query -> searchPage(pageKey, query) }
            .map { searchPage ->
                toLoadResult(searchPage, pageIndex = pageKey)
            }
    }

    fun searchPage(pageIndex: Int, query: String): Single<SearchPage> =
        searchRepository.getSearchPage(pageIndex, query)

    fun toLoadResult(page: SearchPage, pageIndex: Int): LoadResult<SearchPage, Int> {
        // A mismatch is only logged, and the result still uses the requested index for the next
        // key. The log shows both indexes one-based.
        if (pageIndex != page.pageIndex) {
            Timber.e("SearchPage has wrong data. activePage is ${page.pageIndex + 1}, but it should be ${pageIndex + 1}")
        }
        return LoadResult(
            data = page,
            nextKey = nextPageKey(page, pageIndex)
        )
    }

    // No next key when the page is empty or the last page has been reached
    fun nextPageKey(page: SearchPage, pageIndex: Int): Int? =
        if (page.teaserListItemModels.isEmpty()) {
            null
        } else {
            val nextPage = pageIndex + 1
            // With totalPages 3, page 1 yields key 2, and page 2 yields null because 2 + 1 equals
            // 3.
            if (nextPage == page.totalPages) null else nextPage
        }

    companion object
}
