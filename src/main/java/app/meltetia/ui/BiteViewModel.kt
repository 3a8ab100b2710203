package app.meltetia.ui

import app.ui.filter.WebViewConsentController

/**
 * Asks the view to show the consent-aware web view driven by [viewModel].
 */
internal data class BiteViewModel(val viewModel: WebViewConsentController) : WidgetAction()
