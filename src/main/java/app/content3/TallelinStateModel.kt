/*
 * Immutable snapshot of a content type, description, anonymity flag, name and phone strings, media
 * URIs and a page number.
 */
package app.content3

import android.net.Uri
import app.contenttype.ContentType

data class TallelinStateModel(
    val contentType: ContentType?,
    val description: String?,
    val isAnonymous: Boolean?,
    val mediaItemsUriList: List<Uri>,
    val name: String?,
    val pageNumber: Int,
    val phone: String?,
)
