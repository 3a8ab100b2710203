/*
 * Command carrying a target zoom scale; resetInfoAndScale sends 1.0.
 */
package app.imagesingle

data class SetScaleAction(val scale: Float) : Action
