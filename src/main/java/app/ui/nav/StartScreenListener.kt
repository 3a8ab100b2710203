/*
 * Callback that receives the chosen start screen, HOME or SPORT.
 */
package app.ui.nav

interface StartScreenListener {
    fun onStartScreen(startScreen: AppComponents.StartScreen)
}
