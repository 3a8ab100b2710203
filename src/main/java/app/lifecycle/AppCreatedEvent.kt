/*
 * Marker emitted on the lifecycle event stream on process ON_CREATE.
 */
package app.lifecycle

object AppCreatedEvent
