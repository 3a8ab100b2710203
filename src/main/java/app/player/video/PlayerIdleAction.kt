/*
 * Stateless singleton player action; as an object, every use shares one instance.
 */
package app.player.video

object PlayerIdleAction : PlayerAction
