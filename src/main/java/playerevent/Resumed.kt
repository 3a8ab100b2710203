/*
 * Stateless PlayerEvent case for resume; one instance serves every emission.
 */
package playerevent

object Resumed : PlayerEvent
