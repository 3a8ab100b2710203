/*
 * Action naming embedded content by id, with metadata that may be null.
 */
package app.article2

import ch.blick.news.news.data.page.Metadata

data class GoToEmbeddedContentLoginAction(
        val embeddedContentId: String,
        val metadata: Metadata?
) : ArticleAction()
