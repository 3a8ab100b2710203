package app.ui.listeners

import app.ui.binding.FooterAdapter

/**
 * Tells the search screen which footer to show below the results while the next page loads,
 * after it failed, or once it arrived.
 */
data class WidgetStateAction(
    val widgetState: FooterAdapter.FooterState
) : SearchViewModelAction
