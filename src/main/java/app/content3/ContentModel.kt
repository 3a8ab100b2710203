/*
 * Immutable value holding an optional description and a list of media URIs.
 */
package app.content3

import android.net.Uri

data class ContentModel(
    val description: String?,
    val mediaItemsUriList: List<Uri>,
)
