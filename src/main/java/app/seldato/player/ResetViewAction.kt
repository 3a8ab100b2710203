/*
 * An action object that makes the player view drop its subscriptions, listeners and child views.
 */
package app.seldato.player

object ResetViewAction : SeldaToPlayerViewModelAction
