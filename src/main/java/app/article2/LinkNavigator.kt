package app.article2

import app.net.target.Link

// synthetic class from a bound callable reference
private class LinkNavigator(private val receiver: Any) : (Link) -> Unit {
    /**
     * Delegates navigation for each link; the receiver must be an ArticleViewModel.
     */
    override fun invoke(p1: Link) {
        @Suppress("UNCHECKED_CAST")
        (receiver as ArticleViewModel).goToLink(p1)
    }
}
