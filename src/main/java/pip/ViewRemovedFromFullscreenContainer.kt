package pip

import android.view.View

/**
 * The view that was shown over the whole screen is to be taken off the container's root.
 */
data class ViewRemovedFromFullscreenContainer(val view: View)
