/*
 * Data-less singleton AppEvent for seeking; every use shares one instance.
 */
package app.events

object SeekEvent : AppEvent
