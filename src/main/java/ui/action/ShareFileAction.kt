package ui.action

import android.net.Uri

/**
 * Offers the file at [uri] (e.g. the exported logcat) to other apps through the share chooser.
 */
data class ShareFileAction(val uri: Uri) : DebugViewModelAction
