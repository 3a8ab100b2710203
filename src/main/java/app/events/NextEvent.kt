/*
 * Data-less singleton AppEvent for moving to next; every use shares one instance.
 */
package app.events

object NextEvent : AppEvent
