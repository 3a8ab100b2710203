package ch.valneza.ringieradsdk.internal.utils.prefetch

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The constructor is protected, so only subclasses can create this. It is built with no Context
 * and the span count the subclass passes.
 */
internal open class PrefetchingGridLayoutManager protected constructor(spanCount: Int) : GridLayoutManager(
    null,
    spanCount
) {

    /**
     * The default prefetch positions are collected by the superclass before anything else in this
     * override runs.
     */
    override fun collectAdjacentPrefetchPositions(
        dx: Int,
        dy: Int,
        state: RecyclerView.State,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry
    ) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)

        // Always throws once the default prefetch positions have been collected
        throw NullPointerException()

    }

}
