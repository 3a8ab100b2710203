/*
 * Supplies pages of bites to an Rx paging loader. The initial key loads a non-empty widget page
 * cached in AdListStore when a widget id is given, else the remote first page for the source
 * article; other keys load remote pages before that cursor. Each result's next key is the page's
 * previousCursor, and a page with no cursor or no models ends paging. The widget page also decides
 * which article ids remote requests carry.
 */
package app.cydevo

import app.ads.store.AdListStore
import app.bites.model.CydeVoBiteModel
import app.bites.model.CydeVoLoadingModel
import app.bites.model.CydeVoPage
import app.bites.remote.BitesRemoteDataSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import paging.PagingSource
import paging.PagingSource.LoadResult

class CydeVoPagingSource internal constructor(
    private val cydeVoFirstPageRepository: AdListStore,
    private val bitesRemoteDataSource: BitesRemoteDataSource,
    private val computationScheduler: Scheduler,
    private val sourceArticleId: String,
    private val sourceWidgetId: String?
) : PagingSource<Int, CydeVoPage> {
    override fun getInitialPageKey(): Int = CURSOR_NIL
    override fun load(forceRefresh: Boolean, pageKey: Int): Single<LoadResult<CydeVoPage, Int>> =
        fetchPage(pageKey)
            .map { page -> mapPageToLoadResult(page) }

    /**
     * Key 9999 takes the first-page branch, 9998 becomes a null cursor, and any other key, such as
     * 120, is sent as the cursor.
     */
    private fun fetchPage(pageKey: Int): Single<CydeVoPage> {
        return when {
            isFirstPageKey(pageKey) -> fetchFirstPage(widgetFirstPage)
            else -> fetchRemotePage(pageKey.takeIf { pageKey != CURSOR_SOURCE_MODELS })
        }
    }

    fun fetchFirstPage(firstPageFromWidget: CydeVoPage?): Single<CydeVoPage> {
        // A widget page is emitted as it is on the computation scheduler, with no network call.
        return firstPageFromWidget?.let {
            Single.just(it).subscribeOn(computationScheduler)
        } ?: bitesRemoteDataSource.fetchFirstBitesPage(sourceArticleId)
    }

    fun fetchRemotePage(beforeCursor: Int?): Single<CydeVoPage> {
        return bitesRemoteDataSource.fetchBitesPage(beforeCursor, sourceArticleIds)
    }

    private fun decoratePage(page: CydeVoPage): CydeVoPage {
        return when {
            isLastPage(page) -> page.appendEndMarker()
            else -> page
        }
    }

    private val sourceArticleIds: List<String> by lazy {
        resolveSourceArticleIds(widgetFirstPage, sourceArticleId)
    }

    /**
     * Looked up once; both the first-page fetch and sourceArticleIds reuse the result.
     */
    private val widgetFirstPage: CydeVoPage? by lazy {
        sourceWidgetId?.let { findWidgetPage(it) }
    }

    fun findWidgetPage(widgetId: String): CydeVoPage? {
        val widgetPage = cydeVoFirstPageRepository.adListsByKey[widgetId]
        // A missing or empty widget list gives null, so the first page falls back to the remote
        // fetch.
        return widgetPage?.takeUnless { it.isEmpty() }?.let {
            CydeVoPage(models = it, previousCursor = CURSOR_SOURCE_MODELS)
        }
    }

    fun extractSourceIds(cydeVoPage: CydeVoPage): List<String> =
        cydeVoPage.models.filterIsInstance<CydeVoBiteModel>().map { it.articleId }

    /**
     * Uses the widget's bite article ids when there is at least one, else only the source article
     * id.
     */
    fun resolveSourceArticleIds(firstPageFromWidget: CydeVoPage?, sourceArticleId: String): List<String> =
        (
            firstPageFromWidget?.let { extractSourceIds(it) }.takeIf { it?.isEmpty() == false }
                ?: listOf(sourceArticleId)
            )

    fun isFirstPageKey(pageKey: Int): Boolean = pageKey == CURSOR_NIL

    private fun mapPageToLoadResult(page: CydeVoPage): LoadResult<CydeVoPage, Int> =
        LoadResult(decoratePage(page), nextKey = getNextKey(page))

    /**
     * A page with previousCursor 120 and some models gives next key 120; a null cursor or empty
     * models gives null.
     */
    fun getNextKey(page: CydeVoPage): Int? = when {
        isLastPage(page) -> null
        else -> page.previousCursor
    }

    fun isLastPage(page: CydeVoPage): Boolean =
        page.previousCursor == null || page.models.isEmpty()

    companion object {
        // Initial page key: the widget's page or the article's first page is loaded.
        private const val CURSOR_NIL = 9999

        // Cursor of the page built from the widget's models; the following request is sent without a cursor.
        private const val CURSOR_SOURCE_MODELS = 9998

        // Copies the models into a new list, leaving the original page's list unchanged, then
        // appends the loading model.
        fun CydeVoPage.appendEndMarker(): CydeVoPage {
            val models = models.toMutableList()
            models.add(CydeVoLoadingModel)
            return copy(models = models)
        }
    }
}
