/*
 * Stateless PlayerEvent case for idle; as an object it carries no data.
 */
package playerevent

object Idle : PlayerEvent
