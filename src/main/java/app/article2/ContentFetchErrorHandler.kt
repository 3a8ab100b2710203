package app.article2

// synthetic class from a bound callable reference
private class ContentFetchErrorHandler(private val receiver: Any) : (Throwable) -> Unit {
    /**
     * Sends fetch errors to the view model rather than to a generic a_2.b_2 forwarder.
     */
    override fun invoke(p1: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (receiver as ArticleViewModel).handleFetchContentViewModelError(p1)
    }
}
