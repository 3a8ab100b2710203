package app.ui.binding2

/**
 * What the gift-sharing view model asks of its bottom sheet: close it, or drop its views once the
 * sheet is going away.
 */
sealed interface ArticleVeldeTecSharingBottomSheetDialogViewModelAction {
    object CloseAction : ArticleVeldeTecSharingBottomSheetDialogViewModelAction
    object ResetAction : ArticleVeldeTecSharingBottomSheetDialogViewModelAction
}
