/*
 * Root of the sealed set of actions for article content.
 */
package app.welberex

internal sealed class ArticleContentAction {
}
