/*
 * Turns start-screen changes into start-page tracking calls by translating each StartScreen value
 * to the matching WidgetMode.
 */
package adapters

import app.ui.nav.AppComponents.StartScreen
import app.ui.nav.StartScreenListener
import app.widget.settings.WidgetMode
import ui.settings.StartPageTracker

/**
 * Adapter between ui.settings.StartPageTracker and app.ui.nav.StartScreenListener.
 */
class SettingsTrackerFactory {

    fun createSettingsTracking(settingsTracker: StartPageTracker): StartScreenListener {
        return object : StartScreenListener {
            override fun onStartScreen(startScreen: StartScreen) {
                settingsTracker.trackStartPageStatus(
                    when (startScreen) {
                        StartScreen.HOME -> WidgetMode.HOME
                        StartScreen.SPORT -> WidgetMode.SPORT
                    }
                )
            }
        }
    }
}
