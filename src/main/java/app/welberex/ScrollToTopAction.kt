/*
 * Data-free singleton case of ArticleContentAction for scrolling to the top.
 */
package app.welberex

internal object ScrollToTopAction : ArticleContentAction()
