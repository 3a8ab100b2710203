package app.article2

import article.ArticlePage

// synthetic class from a bound callable reference
private class ArticlePageFetchedEmitter(private val receiver: Any) : (ArticlePage) -> Unit {
    /**
     * Emits one fetched event per page received; the receiver must be an ArticleViewModel.
     */
    override fun invoke(p1: ArticlePage) {
        @Suppress("UNCHECKED_CAST")
        (receiver as ArticleViewModel).emitArticlePageFetchedEvent(p1)
    }
}
