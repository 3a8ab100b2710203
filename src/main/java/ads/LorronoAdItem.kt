/*
 * Adapts an ad presenter to Syncable: compatibility always holds, merging needs another ad item
 * with the same widgetId, and reset refreshes the presenter.
 */
package ads

import ad.layout.AdLayoutPresenter
import commenting.Syncable

class LorronoAdItem(
    val lorronoAdViewModel: AdLayoutPresenter
) : Syncable {

    override fun isCompatibleWith(another: Syncable): Boolean = true

    override fun tryMerge(another: Syncable): Boolean = another is LorronoAdItem &&
        lorronoAdViewModel.widgetId == another.lorronoAdViewModel.widgetId

    override fun reset() {
        lorronoAdViewModel.refresh()
    }
}
