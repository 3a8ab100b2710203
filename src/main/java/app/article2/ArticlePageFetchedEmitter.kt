package app.article2

import article.ArticleContentPage

// synthetic class from a bound callable reference
private class ArticlePageFetchedEmitter(private val receiver: Any) : (ArticleContentPage) -> Unit {
    /**
     * Emits one fetched event per page received; the receiver must be an ArticleViewModel.
     */
    override fun invoke(p1: ArticleContentPage) {
        @Suppress("UNCHECKED_CAST")
        (receiver as ArticleViewModel).emitArticlePageFetchedEvent(p1)
    }
}
