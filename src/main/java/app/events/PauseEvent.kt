/*
 * Data-less singleton AppEvent for pausing; every use shares one instance.
 */
package app.events

object PauseEvent : AppEvent
