/*
 * Moves an AppBarLayout that sits inside a CoordinatorLayout by writing the top-and-bottom offset
 * of its AppBarLayout.Behavior, either animated or at once. Both functions log a message and
 * return without any change when the layout params or the behavior are not of the expected types.
 */
package app.extensions

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import logging.Logger
import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.smoothScrollTo(duration: Long? = null, offsetY: Int) {
    val layoutParams = layoutParams as? CoordinatorLayout.LayoutParams ?: run {
        Logger.logMessage("Cannot smooth scroll AppBarLayout because layoutParams are not instance of CoordinatorLayout.LayoutParams")
        return
    }
    val appBarLayoutBehavior = layoutParams.behavior as? AppBarLayout.Behavior ?: run {
        Logger.logMessage("Cannot smooth scroll AppBarLayout because layoutParams behavior is not instance of AppBarLayout.Behavior")
        return
    }
    // A collapsed bar has a negative offset, so offsetY is negated: offsetY 200 animates from the
    // current offset toward -200, which hides 200 px of the bar.
    ValueAnimator.ofInt(appBarLayoutBehavior.topAndBottomOffset, -offsetY).apply {
        interpolator = DecelerateInterpolator()
        addUpdateListener { animation ->
            appBarLayoutBehavior.topAndBottomOffset = animation.animatedValue as Int
            // Each frame triggers a relayout so the new offset shows on screen.
            requestLayout()
        }

        // With no duration, the ValueAnimator default of 300 ms applies.
        if (duration != null) {
            this.duration = duration
        }

        start()
    }
}

fun AppBarLayout.scrollToTop() {
    val layoutParams = layoutParams as? CoordinatorLayout.LayoutParams ?: run {
        Logger.logMessage("Cannot scroll AppBarLayout because layoutParams are not instance of CoordinatorLayout.LayoutParams")
        return
    }
    val appBarLayoutBehavior = layoutParams.behavior as? AppBarLayout.Behavior ?: run {
        Logger.logMessage("Cannot scroll AppBarLayout because layoutParams behavior is not instance of AppBarLayout.Behavior")
        return
    }
    // An offset of 0 is fully expanded, and it is set at once with no animation.
    appBarLayoutBehavior.topAndBottomOffset = 0
}
