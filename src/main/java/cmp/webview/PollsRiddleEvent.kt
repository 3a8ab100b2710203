/*
 * Marker type with no members of its own, placing these events under WidgetEvent.
 */
package cmp.webview

import app.widget4.WidgetEvent

interface PollsRiddleEvent : WidgetEvent
