package comment.create

import app.ui.nav.Credits

/**
 * This event is triggered when user taps submit button
 * [text] is the text that user typed
 */
data class SubmitCommentClickEvent(val text: String) : Credits
