package ch.blick.news.debug.ui

import ui.action.DebugViewModelAction

/**
 * Opens the welcome-ad reset dialog, its fields prefilled from [layout].
 */
data class ShowResetSydaNoDialogAction(val layout: DebugActivity.Layout.ResetSydaNoDialog) : DebugViewModelAction
