/*
 * Event for a copy request, carrying a label alongside the share URL.
 */
package app.share

data class ShareBottomSheetCopyClickEvent(
    val label: String,
    val shareUrl: String
) : ShareSheetEvent
