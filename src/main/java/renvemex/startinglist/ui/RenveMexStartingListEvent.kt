/*
 * Sealed root for starting-list widget events, so handlers can match them exhaustively.
 */
package renvemex.startinglist.ui

import app.widget4.WidgetEvent

sealed interface RenveMexStartingListEvent : WidgetEvent
