package commenting

import app.attach.AttachEvent

/**
 * Pull-to-refresh on the comment list: reactions and the first page are fetched anew.
 */
object RefreshCommentsEvent : AttachEvent
