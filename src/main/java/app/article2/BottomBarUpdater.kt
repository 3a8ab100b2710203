package app.article2

import article.ArticleContentPage

// synthetic class from a bound callable reference
private class BottomBarUpdater(private val receiver: Any) : (ArticleContentPage) -> Unit {
    /**
     * Refreshes the bottom bar and commenting from each page; the receiver must be an
     * ArticleViewModel.
     */
    override fun invoke(p1: ArticleContentPage) {
        @Suppress("UNCHECKED_CAST")
        (receiver as ArticleViewModel).updateBottomBarAndCommenting(p1)
    }
}
