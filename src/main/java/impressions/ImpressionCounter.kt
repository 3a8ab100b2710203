package impressions

/**
 * An abstraction to track impressions in pagers. If the variable `bannerLastPosition` is
 * equal to 0, the impressions should be incremented. Each implementation of the component
 * should take this into account.
 */
interface ImpressionCounter {

    /**
     * Returns the count to use as the banner's position; it only increments when
     * bannerLastPosition is 0.
     */
    fun countImpression(placement: String, category: String, bannerLastPosition: Int): Int

    /**
     * Reads the current count without changing it; expected to give 0 when nothing was counted.
     */
    fun getImpressionCount(placement: String, category: String): Int

    /**
     * Switching the view id starts a separate set of counts under that id.
     */
    fun setViewId(viewId: String)

    /** Drops the counts kept for the view, once the view is gone. */
    fun destroyView(viewId: String)

    /** Drops the counts kept for the current view id, so its counting starts over. */
    fun reset()
}
