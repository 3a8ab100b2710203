/*
 * Loads one discussion's comments page by page from the repository and turns each page into a
 * paging result. load fetches a page, may insert an end-of-thread ad item taken from metadata, and
 * then wraps the page with the key of the next page. Page keys are zero-based indices, and loading
 * ends at an empty page or at the last page.
 */
package app.commenting.paging

import app.adconfig.AdConfigFactory
import app.comments.model.CommentItem
import app.comments.model.CommentModel
import app.comments.model.CommentingPage
import app.comments.model.CommentingPageParser
import ch.blick.news.news.data.page.Metadata
import discussion.comments.CommentRepository
import io.reactivex.rxjava3.core.Single
import kotlin.math.min
import paging.PagingSource

class CommentingPagingSource(
    private val repository: CommentRepository,
    private val discussionTypeId: Long,
    private val metadata: Metadata,
    private val adModelFactory: AdConfigFactory
) : PagingSource<Int, CommentingPage> {

    /**
     * Page 0 is also the one page that insertEndOfThreadAd always leaves unchanged.
     */
    override fun getInitialPageKey(): Int = 0

    fun loadPage(forceRefresh: Boolean, pageIndex: Int): Single<CommentingPage> {
        return repository.getCommentPage(discussionTypeId, forceRefresh, pageIndex)
    }

    fun toPageResult(
        page: CommentingPage,
        pageIndex: Int
    ): PagingSource.LoadResult<CommentingPage, Int> {
        val nextKey = nextPageKey(
            isPageEmpty = page.commentingItemModels.isEmpty(),
            numTotalPages = page.totalPages,
            pageIndex = pageIndex
        )
        // A null nextKey tells the paging source that no page follows this one.
        return PagingSource.LoadResult(
            data = page,
            nextKey = nextKey
        )
    }

    fun insertionIndex(commentingItemModels: List<CommentItem>): Int {
        // The ad goes after the first item, or first if the list is empty
        return min(commentingItemModels.size, 1)
    }

    fun nextPageKey(
        isPageEmpty: Boolean,
        numTotalPages: Int,
        pageIndex: Int
    ): Int? {
        // If page is empty, no more pages
        if (isPageEmpty) {
            return null
        }
        val nextPage = pageIndex + 1
        // If we've reached the total number of pages, stop
        if (nextPage == numTotalPages) {
            return null
        }
        return nextPage
    }

    override fun load(
        forceRefresh: Boolean,
        pageIndex: Int
    ): Single<PagingSource.LoadResult<CommentingPage, Int>> {
        // The ad is inserted before the result is built, but only into non-empty pages, so the
        // emptiness check in nextPageKey gives the same answer either way.
        return this.loadPage(forceRefresh, pageIndex)
            .map { page -> insertEndOfThreadAd(page, pageIndex) }
            .map { page -> toPageResult(page, pageIndex) }
    }

    fun insertEndOfThreadAd(page: CommentingPage, pageIndex: Int): CommentingPage {
        // Don't insert ads on page 0 (first page), only on subsequent pages
        if (pageIndex == 0) {
            return page
        }
        val pageModels: List<CommentItem> = page.commentingItemModels
        val endOfThreadAd = metadata.commenting.ad
        if (pageModels.isEmpty()) {
            return page
        }
        if (endOfThreadAd != null) {
            // A mutable copy is edited and passed to copy, so the list held by the incoming page
            // is left unchanged.
            val mutableModels: MutableList<CommentItem> = page.commentingItemModels.toMutableList()
            val itemToInsert = createAdItem(endOfThreadAd)
            val index = insertionIndex(page.commentingItemModels)
            mutableModels.add(index, itemToInsert)
            // Empty pages have already returned, so index is 1 here and the separator of item 0,
            // now just before the ad, is hidden.
            mutableModels.clearAdAt(index - 1)
            return page.copy(commentingItemModels = mutableModels)
        }
        return page
    }

    private fun createAdItem(commentAd: Metadata.Ad): CommentingPageParser {
        val adConfig =
            adModelFactory.create(
                null, false, metadata, commentAd.placement, commentAd.slotCode
            )
        // The ad config is wrapped as a CommentItem so it can sit in the same list as the
        // comments.
        return CommentingPageParser(adConfig)
    }

    companion object {
        /**
         * getOrNull gives null for an index such as -1, and a non-CommentModel item fails the
         * cast, so in both cases nothing changes.
         */
        fun MutableList<CommentItem>.clearAdAt(index: Int) {
            (getOrNull(index) as? CommentModel)?.let {
                this[index] = it.copy(isSeparatorVisible = false)
            }
        }
    }
}
