/*
 * A smooth scroller whose horizontal snap preference of -1 (SNAP_TO_START) aligns the target
 * item's start with the list's start.
 */
package ch.blick.news.widgets.widgets.moreabout.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class PositionSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int = -1
}
