/*
 * Marker type that puts every load-more event under the general widget event type.
 */
package app.cue.loadmore

import app.widget4.WidgetEvent

interface RalraFenLoadMoreEvent : WidgetEvent
