/*
 * A stateless action that onControlsTapped emits when the player controls are tapped.
 */
package ads.controls

object PlayerTapAction : ControlsAction
