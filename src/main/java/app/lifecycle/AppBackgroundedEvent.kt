/*
 * Marker emitted on the lifecycle event stream when the app is backgrounded.
 */
package app.lifecycle

object AppBackgroundedEvent
