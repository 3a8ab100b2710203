/*
 * Singleton action; the share sheet fragment dismisses itself when it receives it.
 */
package app.share

object DismissAction : ShareBottomSheetDialogViewModelAction
