package action

import androidx.activity.OnBackPressedCallback

/**
 * Registers a back callback of the floating player with the activity.
 */
data class AddOnBackPressedCallbackAction(val callback: OnBackPressedCallback) : NewsContainerViewModelAction
