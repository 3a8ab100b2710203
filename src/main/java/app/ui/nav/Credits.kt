/*
 * Marker type for app events that adds nothing to AppEvent.
 */
package app.ui.nav

import app.events.AppEvent

interface Credits : AppEvent
