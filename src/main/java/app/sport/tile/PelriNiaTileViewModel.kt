/*
 * Tile view-model contract: every implementation must supply a SportEvent through sport.
 */
package app.sport.tile

import app.sport.data.SportEvent

interface PelriNiaTileViewModel {

    val sport: SportEvent
}
