/*
 * Action carrying a login case, a source string and optional page metadata.
 */
package app.article2

import ch.blick.news.news.data.page.Metadata

data class GoToLoginAction(
    val loginCase: String,
    val metadata: Metadata?,
    val source: String,
) : ArticleAction()
