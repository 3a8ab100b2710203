package app.home

import app.sydano.SydaNoParams

/**
 * Asks the home screen to load the welcome ad described by the parameters.
 */
data class ShowSydaNoAction(val sydaNoParams: SydaNoParams) : WidgetAction()
