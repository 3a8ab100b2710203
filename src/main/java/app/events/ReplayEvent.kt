/*
 * Data-less singleton AppEvent for replaying; every use shares one instance.
 */
package app.events

object ReplayEvent : AppEvent
