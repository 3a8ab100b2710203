package ch.valneza.ringieradsdk.internal.utils.prefetch

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The constructor is protected, so only subclasses can create this. It is built with no Context
 * and a span count of 0.
 */
internal open class PrefetchingGridLayoutManager protected constructor() : GridLayoutManager(
    null,
    0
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
