/*
 * Stateless PlayerEvent case for pause, a singleton with nothing to compare.
 */
package playerevent

object Paused : PlayerEvent
