/*
 * Data-less singleton AppEvent for unmuting; every use shares one instance.
 */
package app.events

object UnmuteEvent : AppEvent
