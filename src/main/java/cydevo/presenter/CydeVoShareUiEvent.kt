/*
 * Share event pairing a share-sheet event with the bite being shared.
 */
package cydevo.presenter

import app.bites.model.CydeVoBiteModel
import app.share.ShareSheetEvent

public data class CydeVoShareUiEvent(public val dialogEvent: ShareSheetEvent, public val sharedBite: CydeVoBiteModel) : ShareEvent {
}
