/*
 * Data-free singleton case of ArticleContentAction for reloading content.
 */
package app.welberex

internal object ReloadContentAction : ArticleContentAction() {
}
