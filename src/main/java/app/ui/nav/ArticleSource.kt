package app.ui.nav

import app.page.Page
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Single

/**
 * Provides access to page content for rendering.
 *
 * Implementations must load a page and expose the current
 * page for UI rendering and metadata providers.
 */
interface ArticleSource : MetadataSource {
    /**
     * Loads a page by path and index; forceRefresh is passed through to the loader.
     */
    fun loadArticle(forceRefresh: Boolean,
                    pageIndex: Int,
                    path: String): Single<Page>

    /**
     * Metadata comes from the current article and is null until an article has been set.
     */
    override val metadata: Metadata?
        get() = currentArticle?.metadata
    val currentArticle: Page?
}
