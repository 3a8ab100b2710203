/*
 * Data-free singleton case of ArticleContentAction for clearing tabs.
 */
package app.welberex

internal object ClearTabsAction : ArticleContentAction() {
}
