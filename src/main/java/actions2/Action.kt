/*
 * Marker type that makes every Action an AppEvent, adding no members.
 */
package actions2

import app.events.AppEvent

interface Action : AppEvent
