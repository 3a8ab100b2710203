package app.ui.nav

import androidx.activity.OnBackPressedCallback
import orientation.OrientationMode

/**
 * Interface representing actions related to theme and UI configuration.
 */
interface ThemeActions {
    /**
     * Sets an on back pressed callback.
     * @param callback The callback to set.
     */
    fun setOnBackPressedCallback(callback: OnBackPressedCallback)
    /**
     * Applies the new configuration to the activity.
     * @param configuration The new configuration.
     */
    fun applyConfiguration(configuration: OrientationMode)

    /**
     * Sets the status bar to be light or dark.
     * @param isAppearanceLight True to make the status bar light, false otherwise.
     */
    fun setStatusBarLight(isAppearanceLight: Boolean)
}
