/*
 * Groups video playlist events under the general widget event type.
 */
package app.videoplaylist

import app.widget4.WidgetEvent

interface VideoPlaylistEvent : WidgetEvent
