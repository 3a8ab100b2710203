/*
 * Stateless singleton AnimationAction with no properties, so there is only one instance.
 */
package player.animation.actions

object ShowAnimationAction : AnimationAction
