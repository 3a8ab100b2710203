/*
 * ContactInfoState holding an optional content type, a description and media Uris.
 */
package app.form.event

import android.net.Uri
import app.contenttype.ContentType
import app.player3.ContactInfoState

data class OnFormValidEvent(val contentType: ContentType?, val description: String, val mediaItemsUriList: List<Uri>) :
    ContactInfoState
