/*
 * Marks view events so they can travel as any other widget event.
 */
package app.events2

import app.widget4.WidgetEvent

interface ViewEvent : WidgetEvent
