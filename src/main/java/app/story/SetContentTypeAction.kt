/*
 * Action carrying the current content type, possibly null, after a pending change is dropped.
 */
package app.story

import app.contenttype.ContentType

data class SetContentTypeAction(val contentType: ContentType?) : StoryAction()
