/*
 * Tells apart the two kinds of share: article sharing and gift sharing.
 */
package article.share

enum class ShareSource {
    ARTICLE_SHARING,
    GIFT_SHARING
}
