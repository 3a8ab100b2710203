/*
 * Event data pairing one GalvoLorModel tile with the GalvoLor view model, and data class equality
 * compares both fields.
 */
package app.galvolor.events

import app.galvolor.GalvoLorModel
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorViewModel as GalvoLorPresenter

internal data class GalvoLorTileClickEvent(
    val clickedTile: GalvoLorModel.Tile,
    val viewModel: GalvoLorPresenter,
) : GalvoLorEvent
