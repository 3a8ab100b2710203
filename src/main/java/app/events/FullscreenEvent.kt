/*
 * Data-less singleton AppEvent for entering fullscreen; every use shares one instance.
 */
package app.events

object FullscreenEvent : AppEvent
