/*
 * Stateless PlayerEvent case for completion; one shared instance, no fields.
 */
package playerevent

object Completed : PlayerEvent
