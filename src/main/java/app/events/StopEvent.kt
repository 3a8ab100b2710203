/*
 * Data-less singleton AppEvent for stopping; every use shares one instance.
 */
package app.events

object StopEvent : AppEvent
