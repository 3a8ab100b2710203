/*
 * Data-less singleton AppEvent for muting; every use shares one instance.
 */
package app.events

object MuteEvent : AppEvent
