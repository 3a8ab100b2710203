/*
 * AnimationAction carrying a duration; as a data class, it compares by value.
 */
package player.animation.actions

data class FadeOutAnimationAction(val duration: Long) : AnimationAction
