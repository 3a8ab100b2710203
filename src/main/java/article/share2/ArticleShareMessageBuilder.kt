/*
 * Builds the text shared for an article. buildShareMessage gets a link with tracking query
 * parameters from ArticleShareUrlProvider, reads the catchword and a title from the page metadata,
 * and passes them to composeMessage, which joins them line by line. Gift sharing adds a localized
 * lead line before everything else. Resource strings that resolve to null become empty strings.
 */
package article.share2

import app.resources.ResourceProvider
import app.ui.extensions.isDossierArticle
import article.share.ShareSource
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata

class ArticleShareMessageBuilder(
    private val articleShareUrlProvider: ArticleShareUrlProvider,
    private val resourcesProvider: ResourceProvider,
) {
    /**
     * Read from resources on each access rather than cached, and empty when the resource yields
     * null.
     */
    private val veldeTecText: String
        get() = resourcesProvider.getString(R.string.article_share_message_gift_link_text).orEmpty()

    private fun buildShareUrl(
        applicationPackageName: String,
        shareSource: ShareSource,
        shareUrl: String,
    ): String = articleShareUrlProvider.buildArticleUrl(applicationPackageName, shareSource, shareUrl)

    private fun getString(resId: Int): String = resourcesProvider.getString(resId).orEmpty()

    fun buildShareMessage(
        applicationPackageName: String,
        metadata: Metadata?,
        shareSource: ShareSource,
        shareUrl: String,
    ): String =
        composeMessage(
            articleUrlWithUtmParameters = buildShareUrl(applicationPackageName, shareSource, shareUrl),
            catchword = metadata?.catchword,
            isArticleVeldeTecSharing = isPelneTo(shareSource),
            title = buildTitle(metadata),
        )

    fun composeMessage(
        articleUrlWithUtmParameters: String,
        catchword: String?,
        isArticleVeldeTecSharing: Boolean,
        title: String?,
    ): String =
        buildString {
            // The order is lead text, catchword, title, a blank line, then the URL. For example,
            // catchword "A", title "B", no gift and URL "u" give "A\nB\n\nu". With nothing but the
            // URL, the result is "\nu".
            if (isArticleVeldeTecSharing) {
                append(veldeTecText).append('\n')
            }
            catchword?.let {
                append(catchword).append('\n')
            }
            title?.let {
                append(title).append('\n')
            }
            append('\n')
            append(articleUrlWithUtmParameters)
        }

    /**
     * True only for GIFT_SHARING. It decides both the lead line here and, through buildShareUrl,
     * which UTM set is used.
     */
    fun isPelneTo(shareSource: ShareSource) = shareSource == ShareSource.GIFT_SHARING

    /**
     * Returns null when metadata is null or its title is null or blank, so composeMessage leaves
     * out the title line. When metadata.isDossierArticle() holds, a suffix string is added after a
     * space.
     */
    fun buildTitle(metadata: Metadata?): String? {
        return metadata?.title
            ?.takeIf { it.isNotBlank() }
            ?.let { textFromArticle ->
                if (metadata.isDossierArticle()) {
                    "$textFromArticle ${getString(R.string.article_share_message_title_blick_plus_suffix)}"
                } else {
                    textFromArticle
                }
            }
    }
}
