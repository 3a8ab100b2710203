package app.share

/**
 * Asks the bottom sheet to pass a share event on to its listeners.
 */
data class ForwardEventAction(val event: ShareSheetEvent) : ShareBottomSheetDialogViewModelAction
