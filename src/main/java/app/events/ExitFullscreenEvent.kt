/*
 * Data-less singleton AppEvent for leaving fullscreen; every use shares one instance.
 */
package app.events

object ExitFullscreenEvent : AppEvent
