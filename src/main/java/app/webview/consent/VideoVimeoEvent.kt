/*
 * Marker interface grouping these video events under WidgetEvent, adding no members.
 */
package app.webview.consent

import app.widget4.WidgetEvent

interface VideoVimeoEvent : WidgetEvent
