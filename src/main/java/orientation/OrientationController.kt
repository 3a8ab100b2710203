/*
 * Switches an activity between four display modes by setting system bar visibility, status bar
 * colour and the requested orientation. setConfiguration is the only public entry point: it saves
 * the old mode, stores the new one and calls the private apply method for that mode. Every mode
 * except FULLSCREEN locks the screen to portrait, and FULLSCREEN leaves orientation unspecified.
 */
package orientation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.graphics.Color
import android.view.Window
import app.extensions.hideSystemBars
import app.extensions.setStatusBarColor
import app.extensions.showSystemBars
import orientation.OrientationMode.DEFAULT
import orientation.OrientationMode.FASTLANE
import orientation.OrientationMode.FULLSCREEN
import orientation.OrientationMode.IMMERSIVE

// The arguments of showSystemBars and hideSystemBars are bit masks of system bars.
class OrientationController(private val activity: Activity) {

    /**
     * Starts as DEFAULT but is not applied, so the window keeps its existing state until the first
     * setConfiguration call.
     */
    private var currentConfiguration = DEFAULT

    /**
     * Stays null until the first setConfiguration call, and after that holds the mode the latest
     * call replaced, even when the same mode is set again.
     */
    var previousConfiguration: OrientationMode? = null
        private set

    @SuppressLint("SourceLockedOrientationActivity")
    private fun applyDefaultMode() {
        with(window) {
            showSystemBars(7)
            setStatusBarColor(Color.WHITE, isAppearanceLight = true)
        }

        activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    private fun applyFullscreenMode() {
        with(window) {
            hideSystemBars(7)
            setStatusBarColor(Color.TRANSPARENT, isAppearanceLight = false)
        }

        activity.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun applyImmersiveMode() {
        with(window) {
            showSystemBars(7)
            setStatusBarColor(Color.TRANSPARENT, isAppearanceLight = false)
        }

        activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun applyFastlaneMode() {
        with(window) {
            // Passes mask 2, one bit of the 7 used elsewhere, so fewer bars are hidden than in
            // FULLSCREEN.
            hideSystemBars(2)
            setStatusBarColor(Color.TRANSPARENT, isAppearanceLight = false)
        }

        activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    private val window: Window
        get() = activity.window

    fun setConfiguration(configuration: OrientationMode) {
        // Saved before the overwrite so that it holds the mode that was in force before this call.
        previousConfiguration = currentConfiguration
        currentConfiguration = configuration

        when (configuration) {
            DEFAULT -> applyDefaultMode()
            FULLSCREEN -> applyFullscreenMode()
            IMMERSIVE -> applyImmersiveMode()
            FASTLANE -> applyFastlaneMode()
        }
    }
}
