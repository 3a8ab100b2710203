package section2

import app.ui.binding.FooterAdapter

/**
 * Asks the fragment to show the list footer in this state: idle (hidden), loading the next page,
 * or the error with its retry button.
 */
data class UpdateFooterStateAction(val footerState: FooterAdapter.FooterState) : SectionAction
