package app.ui.nav

import seldato.pip.SeldaToPipController

/**
 * Gives access to the floating player's controller, which widgets hand their players to.
 */
interface HasWidgetTracker{
    val floatingPlayerController: SeldaToPipController
}
