package action

/**
 * The dossier page reported the status of its content load. Code 0 is a fresh, complete load;
 * any other code is a status the dossier tracks separately from page views.
 */
data class DossierStatusEvent(val data: Data) : ScreenContract {

    data class Data(val status: Status)

    data class Status(val code: Int)
}
