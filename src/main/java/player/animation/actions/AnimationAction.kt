package player.animation.actions

/**
 * An animation command ControlsViewModel sends to ControlsView; sealed, so the view's when lists
 * every case.
 */
sealed interface AnimationAction
