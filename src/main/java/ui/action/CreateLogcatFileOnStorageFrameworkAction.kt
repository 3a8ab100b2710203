/*
 * A debug action carrying the MIME type and title for creating a logcat file.
 */
package ui.action

data class CreateLogcatFileOnStorageFrameworkAction(val mimeType: String, val title: String) : DebugViewModelAction
