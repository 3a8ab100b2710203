/*
 * Fetches pages from the remote source and caches the last successful result, which currentArticle
 * then returns.
 */
package app.page

import app.ui.nav.ArticleSource
import io.reactivex.rxjava3.core.Single
import news.pages.PageRepository as PageRemoteDataSource

class PageRepository(
    private val pageRemoteDataSource: PageRemoteDataSource,
) : ArticleSource {

    /**
     * Stays null until a load succeeds; failed loads leave it unchanged.
     */
    private var page: Page? = null

    override fun loadArticle(forceRefresh: Boolean, pageIndex: Int, path: String): Single<Page> =
        pageRemoteDataSource
            .getPage(forceRefresh, pageIndex, path).doOnSuccess { page = it }

    override val currentArticle: Page? get() = page

}
