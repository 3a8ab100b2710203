/*
 * Loads the news page from an ArticleSource, either as is or with delivery moved onto a
 * computation scheduler.
 */
package app.news

import app.page.Page
import app.ui.nav.ArticleSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Fetches news page.
 *
 * [fetchPageOnComputation] delivers the fetched page on [computationScheduler].
 */
class NewsPageFetcher(
    private val computationScheduler: Scheduler,
    private val newsPageRepository: ArticleSource
) {
    fun fetchPageOnComputation(forceRefresh: Boolean): Single<Page> =
        fetchPage(forceRefresh = forceRefresh).observeOn(computationScheduler)

    /**
     * forceRefresh is passed through unchanged, and the other loadArticle arguments are always 0
     * and "/".
     */
    fun fetchPage(forceRefresh: Boolean): Single<Page> = newsPageRepository.loadArticle(forceRefresh, 0, "/")

    companion object
}
