package blicktvwidget

import app.ui.nav.Marker

/** Events the TV (SeldaTo) player widget sends to the other widget controllers of the screen. */
sealed interface SeldaToControllerEvent : Marker {
    /** The TV player was closed, so an inline player may play again. */
    object Closed : SeldaToControllerEvent
}
