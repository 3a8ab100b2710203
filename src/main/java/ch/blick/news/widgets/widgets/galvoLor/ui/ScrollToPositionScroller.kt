package ch.blick.news.widgets.widgets.galvoLor.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * LinearSmoothScroller that aligns the target item with the list start.
 */
internal class ScrollToPositionScroller(context: Context) : LinearSmoothScroller(context) {

    // Snaps the target item to the start of the list.
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

}
