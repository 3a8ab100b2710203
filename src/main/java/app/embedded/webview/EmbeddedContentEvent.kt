/*
 * Marks the embedded content widget's click, redirect and web view events as widget events.
 */
package app.embedded.webview

import app.widget4.WidgetEvent

interface EmbeddedContentEvent : WidgetEvent
