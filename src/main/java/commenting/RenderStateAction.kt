package commenting

import app.commenting.ui2.RetryFooterAdapter.RetryFooterState as FooterState

/**
 * Sets the list footer: loading while a next page loads, error with retry after a failed page.
 */
data class RenderStateAction(val state: FooterState) : CommentingViewModelAction
