package pip

import androidx.activity.OnBackPressedCallback

/**
 * The floating player registered a back handler (e.g. to leave fullscreen); the container adds it
 * to its activity's back dispatcher.
 */
data class OnBackPressedCallbackAdded(val callback: OnBackPressedCallback)
