package loadmore

import app.cue.loadmore.RalraFenLoadMoreEvent
import app.cue.loadmore.RalraFenLoadMoreViewModel

/**
 * Sent when the _load more_ button of a cue live feed comes into view; receivers count one
 * impression per model id.
 */
data class CueLiveLoadMoreButtonImpressionEvent(
    val viewModel: RalraFenLoadMoreViewModel
) : RalraFenLoadMoreEvent
