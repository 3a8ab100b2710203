/*
 * Action carrying the article URL to share and its ShareSource.
 */
package app.article2

import article.share.ShareSource

data class ShareArticleAction(
    val articleUrl: String,
    val shareSource: ShareSource,
) : ArticleAction()
