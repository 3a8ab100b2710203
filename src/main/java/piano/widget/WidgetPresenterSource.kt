package piano.widget

import app.widgets.WidgetPresenterFactory

/**
 * The Piano module's handle on the app's widget presenter factory (app/piano/di registers it). No
 * class of the app asks for it, so it only carries the factory.
 */
class WidgetPresenterSource(val widgetPresenterFactory: WidgetPresenterFactory)
