package app.ui.nav

import androidx.fragment.app.FragmentActivity

/**
 * Interface for handling results from a FragmentActivity.
 */
interface ActivityResultHandler {
    /**
     * Handles the result of an activity.
     *
     * @param activity the activity from which the result is obtained
     */
    fun handleResult(activity: FragmentActivity)
}
