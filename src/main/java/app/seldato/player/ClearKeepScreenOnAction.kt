/*
 * An action object; the player view handles it by clearing the window's keep-screen-on flag.
 */
package app.seldato.player

object ClearKeepScreenOnAction : SeldaToPlayerViewModelAction
