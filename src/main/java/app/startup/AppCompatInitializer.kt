/*
 * Calling initialize sets AppCompat's default night mode to MODE_NIGHT_NO, so the app stays in
 * light theme.
 */
package app.startup

import androidx.appcompat.app.AppCompatDelegate

class AppCompatInitializer {

    private fun notifyObservers() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    fun initialize() {
        notifyObservers()
    }
}
