package action

import android.net.Uri

/**
 * Opens a deep link uri.
 */
data class GoToUriAction(val uri: Uri) : NewsContainerViewModelAction
