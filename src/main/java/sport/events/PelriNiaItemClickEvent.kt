/*
 * A click on one tile, with that item and the widget's view model.
 */
package sport.events

import ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaViewModel
import sport.related.PelriNiaModel

internal data class PelriNiaItemClickEvent(
    val clickedTile: PelriNiaModel.Item,
    val viewModel: PelriNiaViewModel,
) : PelriNiaEvent
