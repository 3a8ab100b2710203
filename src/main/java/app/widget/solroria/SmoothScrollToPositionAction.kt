/*
 * Action asking the view to smooth-scroll its list to a position.
 */
package app.widget.solroria

data class SmoothScrollToPositionAction(
    val position: Int,
) : SolroRiaViewModelAction
