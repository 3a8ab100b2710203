/*
 * Data class action holding a finished report; equality compares all six fields, including URIs.
 */
package tallelin.ui

import android.net.Uri

data class SendReportAction(
    val category: String,
    val description: String,
    val isAnonymous: Boolean,
    val mediaItemsUriList: List<Uri>,
    val name: String,
    val phone: String
) : TallelinViewModelAction()
