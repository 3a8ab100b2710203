package action

import android.view.View

/**
 * Removes a view added to the fullscreen container.
 */
data class RemoveViewFromFullscreenContainerAction(val view: View) : NewsContainerViewModelAction
