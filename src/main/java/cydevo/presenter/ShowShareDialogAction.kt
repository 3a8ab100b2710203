/*
 * Action carrying the bite to share and the HttpUrl to share with it.
 */
package cydevo.presenter

import app.bites.model.CydeVoBiteModel
import okhttp3.HttpUrl

public data class ShowShareDialogAction(public val sharedBite: CydeVoBiteModel, public val shareUrl: HttpUrl) : CydeVoViewModelAction {
}
