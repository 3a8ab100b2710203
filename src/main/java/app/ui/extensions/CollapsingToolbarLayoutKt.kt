package app.ui.extensions

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import logging.Logger

/**
 * Clears the scroll flags, so this layout no longer scrolls with the AppBarLayout
 */
fun CollapsingToolbarLayout.clearScrollFlags() {
    (layoutParams as? AppBarLayout.LayoutParams)?.also { params ->
        params.scrollFlags =
            0
        // Reassigning the params is what hands the new flags back to the view.
        layoutParams = params
    } ?: run {
        // Only logs; the flags stay as they were when the parent is not an AppBarLayout.
        Logger.instance.log("Unable to update LayoutParams since the class is not matching: $layoutParams")
    }
}

/**
 * Sets the given scroll flags, e.g. to undo [clearScrollFlags]
 */
fun CollapsingToolbarLayout.setScrollFlags(flags: Int = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS) {
    (layoutParams as? AppBarLayout.LayoutParams)?.also { params ->
        params.scrollFlags = flags
        // Reassigning is what makes the view pick up the new flags.
        layoutParams = params
    } ?: run {
        Logger.instance.log("Unable to update LayoutParams since the class is not matching: $layoutParams")
    }
}
