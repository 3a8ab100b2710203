package app.page

import app.widget.embedded.EmbeddedContentModel
import app.widget4.WidgetModel
import app.bites.model2.SolroRiaModel
import io.reactivex.rxjava3.core.Single
import paging.PagingSource
import paging.PagingSource.LoadResult
import app.news2.NewsPageFetcher as FetchSectionPageUseCase

/**
 * Loads the pages of a section by index and filters out widgets that were already
 * shown on previously loaded pages.
 */
class SectionPageLoader(
    private val fetchSectionPageUseCase: FetchSectionPageUseCase,
    private val path: String,
) : PagingSource<Int, Page> {

    // Widgets already shown on loaded pages; cleared whenever the first page is loaded.
    private val usedSolroRiaModels: MutableSet<SolroRiaModel> =
        mutableSetOf()
    /**
     * Both sets are filled by keepTrackOfAlreadyUsedWidgets and emptied together by
     * clearAlreadyUsed.
     */
    private val usedEmbeddedContentModels: MutableSet<EmbeddedContentModel> =
        mutableSetOf()

    override fun getInitialPageKey(): Int = 0

    override fun load(forceRefresh: Boolean, pageKey: Int): Single<LoadResult<Page, Int>> =
        fetchPage(forceRefresh, pageKey)
            .doOnSuccess {
                // Cleared before filtering, so a refresh of page 0 can show again the widgets that
                // earlier loads had marked as used.
                if (pageKey == 0) clearAlreadyUsed()
            }
            .map { normalizePage(it) }
            .doOnSuccess { keepTrackOfAlreadyUsedWidgets(it) }
            .map { toPageKeyResult(it, pageIndex = pageKey) }

    fun fetchPage(forceRefresh: Boolean, pageIndex: Int): Single<Page> =
        fetchSectionPageUseCase.fetchPageOnComputation(forceRefresh, pageIndex, path)

    fun toPageKeyResult(
        page: Page,
        pageIndex: Int,
    ): LoadResult<Page, Int> {

        val pagination = page.pagination
        // currentPageIndex could be null; then the requested index is used.
        // A mismatch with the requested index is logged.
        val currentPageIndex = pagination.currentPageIndex ?: pageIndex
        if (pageIndex != currentPageIndex) {
            // Indexes are zero-based, so the message adds one to show page numbers.
            timber.log.Timber.e(
                "Pagination widget has wrong data. activePage is ${currentPageIndex + 1}, but it " +
                        "should be ${pageIndex + 1}. Path = $path"
            )
        }

        val widgetModels: List<WidgetModel> = page.widgetModels
        // An empty page ends paging even when numTotalPages says more pages exist.
        val isLoadedEmpty = widgetModels.isEmpty()

        val numTotalPages = pagination.numTotalPages

        return LoadResult(
            data = page,
            nextKey = computeNextPageKey(isLoadedEmpty, numTotalPages, currentPageIndex)
        )
    }

    fun computeNextPageKey(
        isPageEmpty: Boolean,
        numTotalPages: Int,
        pageIndex: Int,
    ): Int? {
        // For example pageIndex 2 with numTotalPages 3 gives 3, which equals the total, so paging
        // stops. An index past the total never matches, so paging would continue.
        val nextPageIndex = pageIndex + 1
        return if (
            isPageEmpty ||
            nextPageIndex == numTotalPages
        ) {
            // No next page when this page is empty or the last one
            null
        } else {
            nextPageIndex
        }
    }

    /**
     * Embedded content and SolroRia models already shown on earlier pages are dropped. Matching
     * uses set membership, so it depends on their equality.
     */
    fun normalizePage(page: Page): Page = page.copy(
        widgetModels = page.widgetModels
            .filterOutUsedEmbeddedContent(usedEmbeddedContentModels)
            .filterOutUsedSolroRia(usedSolroRiaModels)
    )

    private fun clearAlreadyUsed() {
        usedSolroRiaModels.clear()
        usedEmbeddedContentModels.clear()
    }

    private fun keepTrackOfAlreadyUsedWidgets(page: Page) {
        usedEmbeddedContentModels.addAll(page.widgetModels.filterIsInstance<EmbeddedContentModel>())
        usedSolroRiaModels.addAll(page.widgetModels.filterIsInstance<SolroRiaModel>())
    }

    companion object WidgetFilter {
        fun List<WidgetModel>.filterOutUsedSolroRia(
            alreadyUsedSolroRiaModels: Set<SolroRiaModel>,
        ): List<WidgetModel> =
            filter {
                // When model is SolroRia and it's already been used,
                // then AVOID it
                !(it is SolroRiaModel && alreadyUsedSolroRiaModels.contains(it))
            }

        fun List<WidgetModel>.filterOutUsedEmbeddedContent(
            alreadyUsedEmbeddedContentModels: Set<EmbeddedContentModel>,
        ): List<WidgetModel> =
            filter {
                // When model is EmbeddedContent and it's already been used,
                // then AVOID it
                !(
                        it is EmbeddedContentModel &&
                                alreadyUsedEmbeddedContentModels.contains(it)
                        )
            }
    }
}
