/*
 * Base for every widget event, making each one an app event.
 */
package app.widget4

import app.events.AppEvent

interface WidgetEvent : AppEvent
