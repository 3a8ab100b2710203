/*
 * Keeps impression counts in memory, nested by view id, then category, then placement. The current
 * view id starts as a random UUID and is replaced by setViewId. Counting, lookup and reset act on
 * the current id, while destroyView drops whichever id it is given.
 */
package impressions

import java.util.UUID

class InMemoryImpressionCounter : ImpressionCounter {

    private var viewId = UUID.randomUUID().toString()

    private val impressions = mutableMapOf<String, MutableMap<String, MutableMap<String, Int>>>()

    override fun countImpression(placement: String, category: String, bannerLastPosition: Int): Int {
        // A nonzero last position is returned unchanged and nothing is counted; for example, 3
        // returns 3 and leaves the map as it was.
        if (bannerLastPosition != 0) {
            return bannerLastPosition
        }

        // Missing levels are created and written back, so the first count for a placement returns
        // 1.
        impressions.getOrElse(viewId) { mutableMapOf() }.also { categories ->
            categories.getOrElse(category) { mutableMapOf() }.also { placements ->
                val impression = placements.getOrElse(placement) { 0 } + 1
                placements[placement] = impression
                categories[category] = placements
                impressions[viewId] = categories
                return impression
            }
        }
    }

    override fun getImpressionCount(placement: String, category: String): Int {
        impressions[viewId]?.let { categories ->
            categories[category]?.let { placements ->
                placements[placement]?.let { impression ->
                    return impression
                }
            }
        }
        return 0
    }

    override fun setViewId(viewId: String) {
        this.viewId = viewId
    }

    override fun destroyView(viewId: String) {
        impressions.remove(viewId)
    }

    override fun reset() {
        impressions.remove(viewId)
    }
}
