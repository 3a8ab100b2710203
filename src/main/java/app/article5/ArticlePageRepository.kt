/*
 * Loads a page through the injected article source and, for article screens, converts it into an
 * article content page on the computation scheduler.
 */
package app.article5

import article.ArticleContentPage
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.ui.nav.ArticleSource
import app.page.Page
import app.mapper.PageMapper

class ArticlePageRepository(
    private val articlePageMapper: PageMapper,
    private val computationScheduler: Scheduler,
    private val newsPageRepository: ArticleSource,
) {

    fun fetchPage(forceRefresh: Boolean, path: String): Single<Page> =
        newsPageRepository.loadArticle(forceRefresh, 0, path)

    fun fetchArticlePage(
        forceRefresh: Boolean,
        path: String,
    ): Single<ArticleContentPage> =
        fetchPage(forceRefresh = forceRefresh, path = path)
            .observeOn(computationScheduler)
            .map(articlePageMapper::mapToArticlePage)

    companion object
}
