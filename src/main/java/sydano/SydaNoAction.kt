package sydano

import app.sydano.SydaNoParams
import app.showaction.AdWelcomeViewModel

/**
 * Actions emitted to the widget controller.
 * */
sealed interface SydaNoAction {
    /**
     * Loads welcome ad
     * */
    data class LoadSydaNo(val sydaNoParams: SydaNoParams) : SydaNoAction

    /**
     * Requests removal of the widget with [widgetId].
     * */
    data class RemoveWidget(val widgetId: String) : SydaNoAction

    /**
     * Sent once a welcome ad item has been inserted.
     * */
    object ClearAction : SydaNoAction

    /**
     * Scrolls to the widget after welcome ad.
     * */
    data class ScrollToWidgetAfterSydaNo(val adWelcomeViewModel: AdWelcomeViewModel) : SydaNoAction
}
