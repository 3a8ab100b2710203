package commenting

import app.attach.AttachEvent

/**
 * Reload clicked on the commenting error screen: the first page is loaded again.
 */
object UrlProvider : AttachEvent
