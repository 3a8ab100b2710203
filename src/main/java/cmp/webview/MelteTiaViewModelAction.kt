package cmp.webview

import app.ui.filter.WebViewConsentController

/** Asks the view holder to show the riddle's web view, driven by [viewModel]. */
data class MelteTiaViewModelAction(val viewModel: WebViewConsentController) : WidgetAction()
