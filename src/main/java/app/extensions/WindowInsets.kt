/*
 * Window helpers for edge-to-edge layout, system bar visibility, and status bar color and icon
 * contrast, each working through a WindowInsetsControllerCompat on the decor view.
 */
package app.extensions

import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowCompat

/**
 * Passing false lets content draw behind the system bars.
 */
fun Window.setFitsSystemWindows(fitsSystemWindows: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(this, fitsSystemWindows)
}

fun Window.hideSystemBars(types: Int) {
    val controller = WindowInsetsControllerCompat(this, decorView)
    // Hidden bars reappear briefly on a swipe from the screen edge, then hide again.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(types)
}

fun Window.showSystemBars(types: Int) {
    WindowInsetsControllerCompat(this, decorView).show(types)
}

fun Window.setStatusBarColor(@ColorInt color: Int, isAppearanceLight: Boolean) {
    statusBarColor = color
    setLightStatusBars(isAppearanceLight)
}

/**
 * true gives dark status bar icons, for use on light backgrounds.
 */
fun Window.setLightStatusBars(isAppearanceLight: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = isAppearanceLight
}
