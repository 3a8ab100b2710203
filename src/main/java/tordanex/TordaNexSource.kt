/*
 * Pages a dossier path for the paging framework. load fetches the page for pageKey, filters its
 * widgets, then builds a result that carries the next key. Keys start at 0 and advance from the
 * page index the server reports. Paging ends when a page is empty or the next index reaches
 * numTotalPages.
 */
package tordanex

import ad.model.AdModel
import app.news2.NewsPageFetcher as FetchDossierPageUseCase
import logging.Logger
import app.page.Page
import io.reactivex.rxjava3.core.Single
import app.state.BaseStore
import paging.PagingSource

class TordaNexSource(
    private val fetchDossierPageUseCase: FetchDossierPageUseCase,
    private val path: String,
) : PagingSource<Int, Page> {

    override fun getInitialPageKey(): Int = 0

    override fun load(forceRefresh: Boolean, pageKey: Int): Single<PagingSource.LoadResult<Page, Int>> =
        fetchPage(forceRefresh, pageKey)
            .map { filterPage(it, pageKey) }
            .map { buildLoadResult(it, pageKey) }

    fun fetchPage(forceRefresh: Boolean, pageIndex: Int) =
        fetchDossierPageUseCase.fetchPageOnComputation(forceRefresh, pageIndex, path)

    fun buildLoadResult(page: Page, pageIndex: Int): PagingSource.LoadResult<Page, Int> {
        val pagination = page.pagination
        val activePage = pagination.currentPageIndex ?: pageIndex
        // A server index that differs from the requested one is only logged, and the server's
        // value still drives the next key. Both are shown one-based, so a request for 2 reported
        // as 3 logs "activePage is 4, but it should be 3".
        if (pageIndex != activePage) Logger.tree.log("Pagination widget has wrong data. activePage is ${activePage + 1}," +
                " but it should be ${pageIndex + 1}. Path = $path")

        return PagingSource.LoadResult(
            data = page,
            nextKey = nextPageKey(
                isPageEmpty = page.widgetModels.isEmpty(),
                numTotalPages = pagination.numTotalPages,
                pageIndex = activePage,
            )
        )
    }

    // The first page keeps all widgets, later pages only stores and ads.
    fun filterPage(page: Page, pageIndex: Int): Page {
        val widgets = if (pageIndex == 0) page.widgetModels
        else page.widgetModels.filter {
            it is BaseStore || it is AdModel
        }
        return page.copy(widgetModels = widgets)
    }

    fun nextPageKey(isPageEmpty: Boolean, numTotalPages: Int, pageIndex: Int): Int? {
        if (isPageEmpty) return null
        val nextPageKey = pageIndex + 1
        // For example, pageIndex 4 with numTotalPages 5 gives null, while pageIndex 3 gives 4.
        return if (nextPageKey == numTotalPages) null else nextPageKey
    }

    companion object
}
