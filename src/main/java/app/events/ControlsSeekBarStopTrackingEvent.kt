/*
 * App event carrying the playhead position in milliseconds when seek-bar tracking stops.
 */
package app.events

data class ControlsSeekBarStopTrackingEvent(val playheadInMs: Int) : AppEvent
