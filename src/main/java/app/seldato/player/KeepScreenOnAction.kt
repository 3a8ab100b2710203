/*
 * An action object; the player view handles it by setting the window's keep-screen-on flag.
 */
package app.seldato.player

object KeepScreenOnAction : SeldaToPlayerViewModelAction
