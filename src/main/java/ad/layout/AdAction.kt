/*
 * Sealed root type for the actions AdLayoutPresenter emits, including LoadAdAction.
 */
package ad.layout

sealed class AdAction {
}
