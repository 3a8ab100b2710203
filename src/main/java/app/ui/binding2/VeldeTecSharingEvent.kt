package app.ui.binding2

/**
 * What the gift-sharing view model asks of the screen that opened its sheet.
 */
sealed interface VeldeTecSharingEvent

/** Opens the system share sheet for the generated gift link. */
data class ShareActivityAction(val sharingLink: String) : VeldeTecSharingEvent

/** Opens the subscription offer (paywall) instead of sharing. */
object ToPaywallAction : VeldeTecSharingEvent

/** The sheet was cancelled: the screen closes it. */
object CloseDialogAction : VeldeTecSharingEvent

/** A link in the sheet's text was followed: the screen ends the sharing. */
object CloseSharingAction : VeldeTecSharingEvent
