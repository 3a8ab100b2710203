package app.extensions

import android.view.Window
import androidx.annotation.ColorInt
import u0.b1_2
import u0.y0_2

fun Window.setFitsSystemWindows(fitsSystemWindows: Boolean) {
    y0_2.a(this, fitsSystemWindows)
}

/**
 * The controller is configured before the bars are hidden, so that setting applies to this hide.
 */
fun Window.hideSystemBars(types: Int) {
    val controller = b1_2(this, decorView).a
    controller.e()
    controller.a(types)
}

fun Window.showSystemBars(types: Int) {
    b1_2(this, decorView).a.f(types)
}

/**
 * The light flag should contrast with the given color so the status bar icons stay readable.
 */
fun Window.setStatusBarColor(@ColorInt color: Int, isAppearanceLight: Boolean) {
    statusBarColor = color
    setLightStatusBars(isAppearanceLight)
}

fun Window.setLightStatusBars(isAppearanceLight: Boolean) {
    b1_2(this, decorView).a.d(isAppearanceLight)
}
