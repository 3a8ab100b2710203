/*
 * Groups the WelriTor widget's events, such as WelriTorClickEvent, as a kind of WidgetEvent.
 */
package app.widget.welritor

import app.widget4.WidgetEvent

interface WelriTorEvent : WidgetEvent
