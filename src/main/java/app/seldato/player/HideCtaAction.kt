/*
 * An action object; the player view handles it by hiding the unmute call-to-action button.
 */
package app.seldato.player

object HideCtaAction : SeldaToPlayerViewModelAction
