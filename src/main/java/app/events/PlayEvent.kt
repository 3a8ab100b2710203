/*
 * Data-less singleton AppEvent for starting playback; every use shares one instance.
 */
package app.events

object PlayEvent : AppEvent
