package welcomeadwidget

import app.showaction.AdWelcomeViewModel
import app.sydano.SydaNoParams

/**
 * Actions the welcome ad widget sends to the widget coordinator.
 */
sealed interface AdWelcomeControllerAction {
    /** Asks the screen to load the welcome ad with these parameters. */
    data class LoadSydaNo(val sydaNoParams: SydaNoParams) : AdWelcomeControllerAction

    /** The reader chose an option in the welcome ad; the widget [widgetId] goes away. */
    data class ChoiceOption(val widgetId: String) : AdWelcomeControllerAction

    /** The welcome ad was inserted, the other widgets pause. */
    object ClearAction : AdWelcomeControllerAction

    /** Scrolls the list to the widget that follows the welcome ad. */
    data class ScrollToWidgetAfterSydaNo(val adWelcomeViewModel: AdWelcomeViewModel) : AdWelcomeControllerAction
}
