package app.share

/**
 * An action the share view model asks its bottom sheet to perform.
 */
interface ShareBottomSheetDialogViewModelAction
