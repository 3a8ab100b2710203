/*
 * Action carrying a swipe-refresh visibility flag; as a data class, actions with equal flags
 * compare equal.
 */
package app.welberex

internal data class SetSwipeRefreshVisibilityAction(val isVisible: Boolean) : ArticleContentAction() {
}
