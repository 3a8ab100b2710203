package commenting

import app.ui.binding.FooterAdapter.FooterState

/**
 * Sets the list footer: loading while a next page loads, error with retry after a failed page.
 */
data class RenderStateAction(val state: FooterState) : CommentingViewModelAction
