/*
 * Fetches pages through ArticleSource, optionally subscribing to the resulting Single on an
 * injected computation scheduler.
 */
package app.news2

import app.page.Page
import app.ui.nav.ArticleSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class NewsPageFetcher(
    private val computationScheduler: Scheduler,
    private val newsPageRepository: ArticleSource,
) {
    fun fetchPage(
        forceRefresh: Boolean,
        pageIndex: Int,
        path: String,
    ): Single<Page> =
        newsPageRepository.loadArticle(forceRefresh, pageIndex, path)

    /**
     * loadArticle is still called on the caller's thread; only subscribing to its Single moves to
     * computationScheduler.
     */
    fun fetchPageOnComputation(
        forceRefresh: Boolean,
        pageIndex: Int,
        path: String,
    ): Single<Page> =
        fetchPage(forceRefresh, pageIndex, path).subscribeOn(computationScheduler)
}
