/*
 * Click event carrying the button's possibly null label and the view model that raised it.
 */
package app.cue.loadmore

data class RalraFenLoadMoreButtonClickEvent(
    val buttonText: String?,
    val viewModel: RalraFenLoadMoreViewModel
) : RalraFenLoadMoreEvent
