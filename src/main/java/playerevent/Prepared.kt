/*
 * Stateless PlayerEvent case for prepared, relayed by the presenter through eventsStream().
 */
package playerevent

object Prepared : PlayerEvent
