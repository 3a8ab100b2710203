/*
 * Event for an app chosen from the sheet, bundled with the URL being shared.
 */
package app.share

data class ShareBottomSheetAppClickEvent(
    val applicationName: String,
    val applicationPackageName: String,
    val shareUrl: String
) : ShareSheetEvent
