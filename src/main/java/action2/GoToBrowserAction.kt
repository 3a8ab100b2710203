package action2

import action.NewsContainerViewModelAction
import okhttp3.HttpUrl

/**
 * Opens an external url in a browser.
 */
data class GoToBrowserAction(val url: HttpUrl, val referrer: String?) : NewsContainerViewModelAction
