package action

import android.view.View
import android.view.ViewGroup

/**
 * Adds a view over the whole window with the given layout parameters.
 */
data class AddViewToFullscreenContainerAction(val layoutParams: ViewGroup.LayoutParams, val view: View) : NewsContainerViewModelAction
