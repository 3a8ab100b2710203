/*
 * Marker interface: widget models are AppEvent values and add no members.
 */
package app.home

import app.events.AppEvent

interface WidgetModel : AppEvent
