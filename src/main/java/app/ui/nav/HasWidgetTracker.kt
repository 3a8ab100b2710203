package app.ui.nav

import tv.pip.TvPipController

/**
 * Gives access to the controller used to track widgets.
 */
interface HasWidgetTracker{
    fun getTracker(): TvPipController
}
