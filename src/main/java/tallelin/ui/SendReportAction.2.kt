package tallelin.ui

import android.net.Uri

/**
 * Media URIs are nullable, so consumers must skip or handle null entries.
 */
data class SendReportAction(
    val category: String,
    val description: String,
    val isAnonymous: Boolean,
    val mediaItemsUriList: List<Uri?>,
    val name: String,
    val phone: String
) : TallelinAction()
