package contactinfo

import okhttp3.HttpUrl

/**
 * Asks the screen to open the given page (the reporter terms) outside the app.
 */
data class OpenUrlAction(val url: HttpUrl) : LorlaTixInfoAction()
